/*
 * Wraps three onboarding endpoints of the injected Ktor client as suspend calls that return
 * Result. Each method applies a request lambda to a fresh HttpRequestBuilder, executes it through
 * an HttpStatement and reads the body as its DTO. Failures other than cancellation become ApiError
 * values instead of being thrown. No state is shared beyond the client, so calls may come in any
 * order.
 */
package onboarding

import ai.elin.app.network.rest.dto.request.SubmitOnboardingAnswersBody
import ai.elin.app.network.rest.dto.response.GetOnboardingResponse
import ai.elin.app.network.rest.dto.response.OnboardingStatusResponse
import result.ApiError
import result.errorFromStatus
import result.errorFromThrowable
import kotlin.coroutines.cancellation.CancellationException
import result.Result
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

class OnboardingApi(val client: HttpClient) : OnboardingContract {
	/**
	 * Fetches the status; any failure once execution starts, including a body that cannot be read
	 * as the DTO, ends in the catch blocks below.
	 */
	override suspend fun getOnboardingStatus(): Result<OnboardingStatusResponse> {
		val httpRequestBuilder: HttpRequestBuilder.() -> Unit = {
			url("v2/onboarding/status")

			method = HttpMethod.Get
		}
		
		return try {
            Result.success(
            HttpStatement(HttpRequestBuilder().apply(httpRequestBuilder), client)
.execute()
                    .body<OnboardingStatusResponse>()
            )
        } catch (expected: CancellationException) {
            // Rethrown so coroutine cancellation reaches the caller instead of turning into a
            // failed Result.
            throw expected
        } catch (expected: Throwable) {
            // Mapping the error may itself fail; such failures are mapped in turn.
            try {
                Result.failure(errorFromThrowable(expected))
            } catch (expected: ResponseException) {
                // A ResponseException thrown while mapping still carries the HTTP response, so its
                // status decides the error.
                Result.failure(errorFromStatus(expected.response.status))
            } catch (expected: Throwable) {
                // Any other mapping failure is wrapped with the throwable passed in, so no
                // exception escapes this method except cancellation.
                Result.failure(ApiError.NullBodyError(expected))
            }
        }
	}

	/**
	 * Posts the whole answers list as one body; setBody is reified, so the list's element type is
	 * kept for serialization, and the reply is read as the same status DTO that
	 * getOnboardingStatus returns.
	 */
	override suspend fun submitOnboardingAnswers(answers: List<SubmitOnboardingAnswersBody>): Result<OnboardingStatusResponse> {
		val httpRequestBuilder: HttpRequestBuilder.() -> Unit = {
			method = HttpMethod.Post
			url("v2/onboarding/answers")

			setBody(answers)
		}
		
		return try {
            Result.success(
            HttpStatement(HttpRequestBuilder().apply(httpRequestBuilder), client)
.execute()
                    .body<OnboardingStatusResponse>()
            )
        } catch (expected: CancellationException) {
            throw expected
        } catch (expected: Throwable) {
            try {
                Result.failure(errorFromThrowable(expected))
            } catch (expected: ResponseException) {
                Result.failure(errorFromStatus(expected.response.status))
            } catch (expected: Throwable) {
                Result.failure(ApiError.NullBodyError(expected))
            }
        }
	}

	/**
	 * Loads the onboarding content with the same error handling as the two methods above.
	 */
	override suspend fun getOnboarding(): Result<GetOnboardingResponse> {
		val httpRequestBuilder: HttpRequestBuilder.() -> Unit = {
			url("v2/onboarding")

			method = HttpMethod.Get
		}
		
		return try {
            Result.success(
            HttpStatement(HttpRequestBuilder().apply(httpRequestBuilder), client)
.execute()
                    .body<GetOnboardingResponse>()
            )
        } catch (expected: CancellationException) {
            throw expected
        } catch (expected: Throwable) {
            try {
                Result.failure(errorFromThrowable(expected))
            } catch (expected: ResponseException) {
                Result.failure(errorFromStatus(expected.response.status))
            } catch (expected: Throwable) {
                Result.failure(ApiError.NullBodyError(expected))
            }
        }
	}
	
	private companion object
}
