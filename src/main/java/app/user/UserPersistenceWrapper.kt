/*
 * Passes each user-session call straight through to UserPersistence, and turns the stored
 * subscription flag into a plain Boolean flow.
 */
package app.user

import ai.elin.app.persistence.data.model.user.User
import app.user.persistence.UserPersistence
import kotlinx.coroutines.flow.map

class UserPersistenceWrapper(private val userPersistence: UserPersistence) {
    suspend fun clearSession() { userPersistence.clearUser() }
    suspend fun getSession() = userPersistence.getUser()
    /**
     * This reads through getUser, the same call that getSession makes.
     */
    suspend fun fetchLatest() = userPersistence.getUser()
    fun observeUsers() = userPersistence.observeUser()
    /**
     * Only a stored true gives true; both null and false give false.
     */
    fun observeSettings() = userPersistence.observeSubscription().map { it == true }
    suspend fun saveUser(user: User) { userPersistence.saveUser(user) }
    suspend fun setLoggedIn(logged: Boolean) { userPersistence.setSubscription(logged) }
    suspend fun setSubscribed(subscribed: Boolean) { userPersistence.setSubscription(subscribed) }
}
