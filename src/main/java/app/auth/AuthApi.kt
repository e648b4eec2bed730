/*
 * Sends authentication-related HTTP calls through an injected Ktor client and returns each outcome
 * as a Result instead of throwing. Each public method runs its request inside runCatchingApiError,
 * which maps failures to ApiError values. Most of them make one call to a relative path and decode
 * the body into the expected type. The class holds no state beyond the client, so the calls need
 * no particular order.
 */
package app.auth

import ai.elin.app.network.rest.dto.request.CreateAccountBody
import ai.elin.app.network.rest.dto.request.SignWithProviderBody
import ai.elin.app.network.rest.dto.response.AuthTokenResponse
import ai.elin.app.network.rest.dto.response.CreateAccountResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import kotlin.coroutines.cancellation.CancellationException
import result.ApiError
import result.errorFromStatus
import result.errorFromThrowable
import result.Result
import requests.HealthCheck
import requests.TokenRequests
import auth.AuthApiContract

class AuthApi(
    private val client: HttpClient
) : AuthApiContract {

    override suspend fun signInWithApple(body: SignWithProviderBody) =
        runCatchingApiError { client.post("v1/oauth/apple/callback") { setBody(body) }.body<AuthTokenResponse>() }

    override suspend fun signInWithGoogle(body: SignWithProviderBody) =
        runCatchingApiError { client.post("v1/oauth/google/callback") { setBody(body) }.body<AuthTokenResponse>() }

    override suspend fun createAccount(body: CreateAccountBody) =
        runCatchingApiError { client.post("v1/users/register") { setBody(body) }.body<CreateAccountResponse>() }

    override suspend fun requestToken(username: String, password: String) =
        runCatchingApiError {
            client.post("v1/auth/token") {
                // Credentials are added to the request builder through TokenRequests, unlike the
                // sign-in calls, which send a body object.
                TokenRequests.addCredentials(this, username, password)
            }.body<AuthTokenResponse>()
        }

    override suspend fun checkHealth(): Result<Unit> =
        runCatchingApiError { HealthCheck.check(client) }

    override suspend fun requestPasswordRecovery(email: String) =
        runCatchingApiError { client.get(recoveryPath(email)).body<Unit>() }

    override suspend fun logout(): Result<Unit> =
        runCatchingApiError { client.post("v1/auth/logout").body<Unit>() }

    override suspend fun refreshSession(): Result<Unit> =
        runCatchingApiError { client.post("v1/auth/session/refresh").body<Unit>() }

    // Runs a request and turns any failure other than cancellation into an API error result instead of throwing.
    private inline fun <T> runCatchingApiError(block: () -> T): Result<T> =
        try {
            Result.success(block())
        } catch (e: CancellationException) {
            // Rethrowing keeps coroutine cancellation working; turning it into a failure would let
            // a cancelled caller carry on as if the request had merely failed.
            throw e
        } catch (e: Throwable) {
            // The mapping can itself throw. A ResponseException raised there is reduced to its
            // HTTP status, and anything else becomes Unexpected. So this function throws only on
            // cancellation.
            try {
                Result.failure(errorFromThrowable(e))
            } catch (responseError: ResponseException) {
                Result.failure(errorFromStatus(responseError.response.status))
            } catch (other: Throwable) {
                Result.failure(ApiError.Unexpected(other))
            }
        }

    private companion object {
        /**
         * The email becomes the last path segment of the recovery GET request.
         */
        fun recoveryPath(email: String): String = "v1/auth/password/recovery/$email"
    }
}
