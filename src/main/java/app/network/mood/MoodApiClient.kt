package app.network.mood

import ai.elin.app.network.rest.dto.request.MoodRequest
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import result.ApiError
import result.Result
import result.errorFromStatus
import result.errorFromThrowable
import ai.elin.app.network.rest.dto.response.MoodResponse
import kotlin.coroutines.cancellation.CancellationException

class MoodApiClient(
    private val client: HttpClient
) : MoodApi {

    /**
     * Every failure, including a body that fails to deserialize, comes back as Result.failure, so
     * this method does not throw, except to propagate cancellation of the calling coroutine.
     */
    override suspend fun postMood(request: MoodRequest?): Result<MoodResponse> {
        return try {
            // The path has no leading slash, so it is resolved relative to the client's base URL.
            val response = client.post("v2/moods") {
                setBody(request)
            }
            Result.success(response.body<MoodResponse>())
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (error: Throwable) {
            // Falls back to the response status or the raw throwable when mapping the failure throws
            try {
                Result.failure(errorFromThrowable(error))
            } catch (responseError: ResponseException) {
                Result.failure(errorFromStatus(responseError.response.status))
            } catch (mappingError: Throwable) {
                Result.failure(ApiError.Unknown(mappingError))
            }
        }
    }

    /**
     * Uses the same failure mapping as postMood, so callers get a Result rather than an exception.
     */
    override suspend fun getLastMood(): Result<MoodResponse> {
        return try {
            val response = client.get("v2/moods/last")
            Result.success(response.body<MoodResponse>())
        } catch (error: Throwable) {
            // Falls back to the response status or the raw throwable when mapping the failure throws
            try {
                Result.failure(errorFromThrowable(error))
            } catch (responseError: ResponseException) {
                Result.failure(errorFromStatus(responseError.response.status))
            } catch (mappingError: Throwable) {
                Result.failure(ApiError.Unknown(mappingError))
            }
        }
    }

    private companion object
}
