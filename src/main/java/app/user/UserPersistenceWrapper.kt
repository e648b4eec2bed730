package app.user

import ai.elin.app.persistence.data.model.user.User
import app.user.persistence.UserPersistence

/**
 * Forwards each call unchanged, so suspend behaviour, results and failures are those of
 * UserPersistence.
 */
class UserPersistenceWrapper(private val userPersistence: UserPersistence) {
    suspend fun clearSession() { userPersistence.clearSession() }
    suspend fun getSession() = userPersistence.getSession()
    suspend fun fetchLatest() = userPersistence.fetchLatest()
    fun observeUsers() = userPersistence.observeUsers()
    fun observeSettings() = userPersistence.observeSettings()
    suspend fun saveUser(user: User) { userPersistence.saveUser(user) }
    suspend fun setLoggedIn(logged: Boolean) { userPersistence.setLoggedIn(logged) }
    suspend fun setSubscribed(subscribed: Boolean) { userPersistence.setSubscribed(subscribed) }
}
