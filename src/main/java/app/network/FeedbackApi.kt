package app.network

import ai.elin.app.network.rest.dto.request.FeedbackDto
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import result.ApiError
import result.Result
import result.errorFromStatus
import result.errorFromThrowable
import feedback.FeedbackContract
import kotlin.coroutines.cancellation.CancellationException

class FeedbackApi(
    private val client: HttpClient,
) : FeedbackContract {

    /**
     * Every failure, including one thrown while mapping the error, is returned as Result.error
     * rather than thrown; cancellation is rethrown.
     */
    override suspend fun sendFeedback(feedback: FeedbackDto): Result<Unit> {
        return try {
            // Success only means no exception was thrown; the response body is read as Unit and
            // discarded.
            Result.success(
                client.post(
                    urlString = "v2/feedback"
                ) {
                    setBody(feedback)
                }.body<Unit>()
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Map the failure to an error result; if mapping fails, use the response status or a generic error
            try {
                Result.error(errorFromThrowable(e))
            } catch (responseError: ResponseException) {
                Result.error(errorFromStatus(responseError.response.status))
            } catch (mappingError: Throwable) {
                Result.error(ApiError.Unknown(mappingError))
            }
        }
    }

    private companion object
}
