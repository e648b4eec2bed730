/*
 * Reads the current chat id from persistence and returns it through success, or through failure
 * with NullBodyError when none is stored.
 */
package app.chat

import app.chat3.ChatPersistence
import result.ApiError
import result.Result

class LoadPersistedSessionUseCase(private val chatPersistence: ChatPersistence) : suspend () -> Result<String> {

    override suspend fun invoke(): Result<String> {
        val sessionId = chatPersistence.getCurrentChatId()

        return if (sessionId != null) {
            Result.success(sessionId)
        } else {
            Result.failure(ApiError.NullBodyError(null))
        }
    }
}
