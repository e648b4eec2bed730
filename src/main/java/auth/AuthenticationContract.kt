package auth

/**
 * Where the session's access and refresh tokens are kept (app/auth2/TokenStore).
 */
interface AuthenticationContract {
    suspend fun saveTokens(accessToken: String, refreshToken: String)

    suspend fun loadAccessToken(): String?

    suspend fun loadRefreshToken(): String?

    suspend fun clearTokens()
}
