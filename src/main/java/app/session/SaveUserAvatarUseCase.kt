/*
 * Uploads avatar bytes through the user repository and returns the repository's Result unchanged,
 * without touching the local store.
 */
package app.session

import result.Result
import repository.UserRepository

class SaveUserAvatarUseCase(
    private val userRepository: UserRepository
) : suspend (ByteArray) -> Result<Unit> {
    override suspend fun invoke(
        bytes: ByteArray
    ) = userRepository.uploadAvatar(
        byteArray = bytes
    )
}
