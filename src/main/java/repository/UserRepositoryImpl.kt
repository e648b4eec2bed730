package repository

import ai.elin.app.persistence.data.model.user.User
import mapper.toUser
import result.Result
import usersource.UserLocalSource
import usersource.UserRemoteSource
import domain.UserRepository

class UserRepositoryImpl(
    private val remoteSource: UserRemoteSource,
    private val localSource: UserLocalSource
) : UserRepository {

    override suspend fun fetchAndSaveUser(token: ByteArray): Result<Unit> {
        // The user is saved locally only on success. Its data is reduced to Unit, and failures
        // pass through as they are.
        return when (val result = remoteSource.fetchUser(token)) {
            is Result.Success -> {
                localSource.saveUser(result.data.toUser())
                Result.Success(Unit)
            }
            is Result.Failure -> result
        }
    }

    override suspend fun getLocalUser(): User? {
        return localSource.getUser()
    }
}
