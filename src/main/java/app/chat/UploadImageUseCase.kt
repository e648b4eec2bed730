/*
 * Uploads an image given by URI. The fetcher reads its bytes and mime type, and the API manager
 * uploads them under the caller's file name; a null fetch becomes a NullBodyError result instead
 * of an upload.
 */
package app.chat

import ai.elin.app.network.rest.dto.response.ContentUploadResponse
import app.media.ImageFetcher
import result.ApiError
import result.Result
import network.api.ElinApiManager

class UploadImageUseCase(
    private val elinApiManager: ElinApiManager,
    private val getDataFromImageUseCase: ImageFetcher,
) : suspend (UploadImageUseCase.ImageArgs) -> Result<ContentUploadResponse> {

    // The image data arrives as a pair of (bytes, mime type).
    override suspend fun invoke(args: ImageArgs) =
        getDataFromImageUseCase.fetch(args.imageUri)?.let { imageData ->
            elinApiManager.uploadFile(
                fileName = args.filename,
                mime = imageData.second,
                bytes = imageData.first,
            )
        } ?: Result.error(ApiError.NullBodyError(IllegalArgumentException("Image not found")))

    /**
     * filename names the uploaded file, while imageUri is only passed to the fetcher.
     */
    class ImageArgs(
        val filename: String,
        val imageUri: String,
    )
}
