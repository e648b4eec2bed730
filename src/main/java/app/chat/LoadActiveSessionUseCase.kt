/*
 * Reads the stored chat opener session id and returns it as Success, or a Failure holding
 * NullBodyError when none is stored.
 */
package app.chat

import app.chat3.ChatPersistence
import result.ApiError
import result.Result

class LoadActiveSessionUseCase(private val chatPersistence: ChatPersistence) : suspend () -> Result<String> {

    override suspend fun invoke(): Result<String> {
        val sessionId = chatPersistence.getChatOpenerSessionId()

        return if (sessionId != null) {
            Result.Success(sessionId)
        } else {
            Result.Failure(ApiError.NullBodyError(null))
        }
    }
}
