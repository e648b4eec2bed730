/*
 * Uploads multipart content and returns the server's response, or its ApiError, as a Result
 * instead of throwing.
 */
package upload

import ai.elin.app.network.rest.dto.response.ContentUploadResponse
import io.ktor.client.request.forms.MultiPartFormDataContent
import result.Result

interface ContentUploadContract {
    suspend fun uploadContent(content: MultiPartFormDataContent?): Result<ContentUploadResponse>
}
