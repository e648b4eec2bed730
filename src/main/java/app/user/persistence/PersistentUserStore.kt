/*
 * Keeps the user and two subscription flags on top of two persistence helpers. The user object
 * goes through JSON persistence under one string key, while the current and previous subscription
 * flags are stored as plain booleans. Each read, write or observe call passes straight to the
 * helper that owns the matching key, so the store itself holds no state.
 */
package app.user.persistence

import ai.elin.app.persistence.data.model.user.User
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import persistence.JsonPersistence
import persistence.PrimitivePersistence

class PersistentUserStore(
    private val jsonPersistence: JsonPersistence,
    private val primitivePersistence: PrimitivePersistence
) : UserPersistence {

    private companion object {
        val userKey = stringPreferencesKey("user")
        val userSubscriptionKey = booleanPreferencesKey("user_subscription")
        val previousSubscriptionKey = booleanPreferencesKey("user_previous_subscription")
    }

    override fun observeUser(): Flow<User?> = jsonPersistence.observe(userKey)
    override suspend fun getUser(): User? = jsonPersistence.get(userKey)
    override suspend fun saveUser(user: User) = jsonPersistence.set(userKey, user)

    override fun observeSubscription(): Flow<Boolean?> = primitivePersistence.observe(userSubscriptionKey)

    /**
     * Removes all three keys, so both subscription flags are cleared along with the user.
     */
    override suspend fun clearUser() {
        jsonPersistence.remove(userKey)
        primitivePersistence.remove(userSubscriptionKey)
        primitivePersistence.remove(previousSubscriptionKey)
    }

    override suspend fun setPreviousSubscription(value: Boolean) = primitivePersistence.set(previousSubscriptionKey, value)
    override suspend fun setSubscription(value: Boolean) = primitivePersistence.set(userSubscriptionKey, value)

    /**
     * A missing key reads as false, so this reports no previous subscription until
     * setPreviousSubscription runs, and again after clearUser.
     */
    override suspend fun hasPreviousSubscription(): Boolean = primitivePersistence.get(previousSubscriptionKey) ?: false
}
