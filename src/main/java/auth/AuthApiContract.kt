/*
 * Suspending network calls for sign-in with a provider or a username and password, account
 * creation, password recovery and the session. Each call wraps its outcome in Result. Apple and
 * Google share one body type, and both return the same token response as requestToken. Logout,
 * refresh, recovery and the health check carry no payload beyond success or failure.
 */
package auth

import ai.elin.app.network.rest.dto.request.CreateAccountBody
import ai.elin.app.network.rest.dto.request.SignWithProviderBody
import ai.elin.app.network.rest.dto.response.AuthTokenResponse
import ai.elin.app.network.rest.dto.response.CreateAccountResponse
import result.Result

/** Sign-in, registration and session calls. */
interface AuthApiContract {
    suspend fun signInWithApple(body: SignWithProviderBody): Result<AuthTokenResponse>
    suspend fun signInWithGoogle(body: SignWithProviderBody): Result<AuthTokenResponse>
    suspend fun createAccount(body: CreateAccountBody): Result<CreateAccountResponse>
    suspend fun requestToken(username: String, password: String): Result<AuthTokenResponse>
    suspend fun checkHealth(): Result<Unit>
    suspend fun requestPasswordRecovery(email: String): Result<Unit>
    suspend fun logout(): Result<Unit>
    suspend fun refreshSession(): Result<Unit>
}
