package app.user.persistence

import ai.elin.app.persistence.data.model.user.User
import kotlinx.coroutines.flow.Flow

/** The signed-in user and their subscription flags, kept on the device. */
interface UserPersistence {
    fun observeUser(): Flow<User?>
    suspend fun getUser(): User?
    suspend fun saveUser(user: User)
    fun observeSubscription(): Flow<Boolean?>
    suspend fun clearUser()
    suspend fun setPreviousSubscription(value: Boolean)
    suspend fun setSubscription(value: Boolean)
    suspend fun hasPreviousSubscription(): Boolean
}
