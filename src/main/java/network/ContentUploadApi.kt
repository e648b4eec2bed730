/*
 * Posts multipart content to the upload endpoint and turns the outcome into a Result: the decoded
 * response on success, or a failure built from the error otherwise. Coroutine cancellation is
 * rethrown instead of being wrapped.
 */
package network

import ai.elin.app.network.rest.dto.response.ContentUploadResponse
import result.ApiError
import result.Result
import result.errorFromStatus
import result.errorFromThrowable
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import upload.ContentUploadContract
import kotlin.coroutines.cancellation.CancellationException

class ContentUploadApi(private val client: HttpClient) : ContentUploadContract {

    override suspend fun uploadContent(
        content: MultiPartFormDataContent?
    ): Result<ContentUploadResponse> = try {
        Result.success(
            client.post("v1/content/upload") {
                setBody(content)
            }.body<ContentUploadResponse>()
        )
    } catch (e: CancellationException) {
        // Rethrown so that cancelling the calling coroutine still stops it instead of turning into
        // a failure Result.
        throw e
    } catch (e: Throwable) {
        // Errors raised while mapping the failure are mapped again
        try {
            Result.failure(errorFromThrowable(e))
        } catch (mappingError: ResponseException) {
            // A ResponseException from the mapper becomes a failure built from its HTTP status;
            // any other mapping error becomes ApiError.Unexpected, which wraps that mapping error
            // and not the original one.
            Result.failure(errorFromStatus(mappingError.response.status))
        } catch (mappingError: Throwable) {
            Result.failure(ApiError.Unexpected(mappingError))
        }
    }

    private companion object
}
