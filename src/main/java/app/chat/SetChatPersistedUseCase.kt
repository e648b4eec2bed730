/*
 * Stores the chat-history banner flag in chat persistence and reports success without checking the
 * write.
 */
package app.chat

import app.chat3.ChatPersistence
import result.Result

class SetChatPersistedUseCase(private val chatPersistence: ChatPersistence) : suspend (Boolean) -> Result<Unit> {

    override suspend fun invoke(persisted: Boolean): Result<Unit> {
        chatPersistence.setChatHistoryBanner(persisted)
        return Result.Success(Unit)
    }
}
