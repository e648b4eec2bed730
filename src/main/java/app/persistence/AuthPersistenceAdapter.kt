/*
 * Fulfils AuthenticationContract by forwarding each of its three credential calls unchanged to the
 * token repository, with no checks or state of its own.
 */
package app.persistence

import app.auth2.TokenRepository

/**
 * 认证持久化适配器
 */
class AuthPersistenceAdapter(
    private val authPersistence: TokenRepository,
) : AuthenticationContract {
    override suspend fun saveCredentials(
        username: String,
        password: String,
    ) {
        authPersistence.saveCredentials(username, password)
    }

    override suspend fun loadCredentials() = authPersistence.loadCredentials()

    override suspend fun clearCredentials() = authPersistence.clearCredentials()
}
