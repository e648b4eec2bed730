/*
 * Uploads an avatar and caches the user returned by the server, and reads the current user from
 * local persistence without a network call.
 */
package repository

import ai.elin.app.persistence.data.model.user.User
import data.mapper.toUser
import result.Result
import app.network.user.UserApi
import app.user.persistence.UserPersistence

class UserRepositoryImpl(
    private val remoteSource: UserApi,
    private val localSource: UserPersistence
) : UserRepository {

    override suspend fun uploadAvatar(byteArray: ByteArray): Result<Unit> {
        return when (val result = remoteSource.uploadAvatar(byteArray)) {
            is Result.Success -> {
                // On success the stored user is replaced by the one in the response, and the
                // caller receives only Unit.
                localSource.saveUser(result.data.toUser())
                Result.Success(Unit)
            }
            is Result.Failure -> result
        }
    }

    override suspend fun getCurrentUser(): User? {
        return localSource.getUser()
    }
}
