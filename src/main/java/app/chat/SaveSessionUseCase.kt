/*
 * Writes the given id as the current chat id in persistence, passing null through as is, and
 * always returns success.
 */
package app.chat

import app.chat3.ChatPersistence
import result.Result

class SaveSessionUseCase(private val chatPersistence: ChatPersistence) : suspend (String?) -> Result<Unit> {

    override suspend fun invoke(sessionId: String?): Result<Unit> {
        chatPersistence.setCurrentChatId(sessionId)
        return Result.success(Unit)
    }
}
