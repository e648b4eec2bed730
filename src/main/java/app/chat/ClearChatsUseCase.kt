/*
 * Clears the stored chat opener session id by writing null to persistence, then always reports
 * success.
 */
package app.chat

import app.chat3.ChatPersistence
import result.Result

class ClearChatsUseCase(private val chatPersistence: ChatPersistence) : suspend () -> Result<Unit> {

    override suspend fun invoke(): Result<Unit> {
        chatPersistence.setChatOpenerSessionId(null)
        return Result.success(Unit)
    }
}
