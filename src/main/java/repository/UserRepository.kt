package repository

import ai.elin.app.persistence.data.model.user.User
import result.Result

/** The signed-in user: kept on the device, and the avatar sent to the server. */
interface UserRepository {
    /** Uploads the avatar image and keeps the user that the server returns. */
    suspend fun uploadAvatar(byteArray: ByteArray): Result<Unit>

    suspend fun getCurrentUser(): User?
}
