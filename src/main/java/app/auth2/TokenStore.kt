/*
 * Persists an access and refresh token pair as strings under two fixed preference keys in the
 * injected PrimitivePersistence, fulfilling AuthenticationContract. Saving and clearing each touch
 * both keys, while each load reads a single key.
 */
package app.auth2

import auth.AuthenticationContract
import persistence.PrimitivePersistence
import androidx.datastore.preferences.core.stringPreferencesKey

class TokenStore(
    val primitivePersistence: PrimitivePersistence,
) : AuthenticationContract {
    override suspend fun saveTokens(accessToken: String, refreshToken: String) {
        primitivePersistence.put(ACCESS_TOKEN_KEY, accessToken)
        primitivePersistence.put(REFRESH_TOKEN_KEY, refreshToken)
    }

    override suspend fun loadAccessToken(): String? {
        return primitivePersistence.get(ACCESS_TOKEN_KEY)
    }

    override suspend fun loadRefreshToken(): String? {
        return primitivePersistence.get(REFRESH_TOKEN_KEY)
    }

    override suspend fun clearTokens() {
        primitivePersistence.remove(ACCESS_TOKEN_KEY)
        primitivePersistence.remove(REFRESH_TOKEN_KEY)
    }

    /**
     * Save, load and clear all share these keys, so renaming one makes previously stored values
     * unreachable.
     */
    private companion object {
        val ACCESS_TOKEN_KEY = stringPreferencesKey("access_token")
        val REFRESH_TOKEN_KEY = stringPreferencesKey("refresh_token")
    }
}
