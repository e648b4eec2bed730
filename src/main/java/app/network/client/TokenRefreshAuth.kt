package app.network.client

import ai.elin.app.network.rest.dto.request.RefreshTokenBody
import ai.elin.app.network.rest.dto.response.AuthTokenResponse
import auth.AuthenticationContract
import app.contracts.LogoutRelay
import platform.Platform
import io.ktor.client.HttpClientConfig
import io.ktor.client.call.body
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.auth.providers.bearer
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode

/**
 * Configures bearer token authentication with automatic token refresh.
 *
 * Tokens are loaded from [AuthenticationContract]. On refresh, the current
 * refresh token is sent to the refresh endpoint and the new tokens are saved.
 *
 * If the refresh endpoint answers 401, [LogoutRelay] is notified for session termination.
 */
class TokenRefreshAuth(
    private val authenticationContract: AuthenticationContract,
    private val logoutRelay: LogoutRelay,
    private val platform: Platform,
) {

    fun install(config: HttpClientConfig<*>) {
        config.install(Auth) {
            bearer {
                loadTokens {
                    // If either stored token is missing, no tokens are loaded and requests go out
                    // without an Authorization header.
                    val accessToken = authenticationContract.loadAccessToken() ?: return@loadTokens null
                    val refreshToken = authenticationContract.loadRefreshToken() ?: return@loadTokens null
                    BearerTokens(accessToken, refreshToken)
                }

                refreshTokens {
                    // The plugin keeps the pair it loaded first (none before sign-in), so a pair
                    // stored since then is sent as it is; only the refused pair goes to the server.
                    val storedAccessToken = authenticationContract.loadAccessToken()
                    val storedRefreshToken = authenticationContract.loadRefreshToken()
                    if (storedAccessToken != null && storedRefreshToken != null &&
                        storedAccessToken != oldTokens?.accessToken
                    ) {
                        return@refreshTokens BearerTokens(storedAccessToken, storedRefreshToken)
                    }

                    // Without a previous refresh token there is nothing to exchange, so the
                    // refresh fails and the original 401 reaches the caller.
                    val refreshToken = oldTokens?.refreshToken ?: return@refreshTokens null

                    val builder = buildRefreshRequest(refreshToken).apply {
                        // Marking the call stops the Auth plugin from attaching the old tokens or
                        // refreshing again on this request's own 401.
                        markAsRefreshTokenRequest()
                    }

                    // Error statuses come back as a response to inspect rather than an exception.
                    val responseStatement = client.config { expectSuccess = false }.post(builder)

                    when (responseStatement.status) {
                        HttpStatusCode.OK -> {
                            val authTokenResponse: AuthTokenResponse = responseStatement.body()
                            // Persisted before returning so storage matches the pair the plugin
                            // uses from now on.
                            authenticationContract.saveTokens(
                                authTokenResponse.accessToken,
                                authTokenResponse.refreshToken
                            )
                            BearerTokens(authTokenResponse.accessToken, authTokenResponse.refreshToken)
                        }

                        // A rejected refresh token means the session cannot be renewed; null
                        // leaves the original request failing.
                        HttpStatusCode.Unauthorized -> {
                            logoutRelay.logout()
                            null
                        }

                        else -> null
                    }
                }
            }
        }
    }

    private fun buildRefreshRequest(refreshToken: String) = HttpRequestBuilder().apply {
        method = HttpMethod.Post
        // The base URL is concatenated directly, so it must end with a slash.
        url("${platform.apiConfig().restApiUrl}v1/auth/token/refresh")
        setBody(RefreshTokenBody(refreshToken))
    }
}
