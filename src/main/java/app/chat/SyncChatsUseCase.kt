package app.chat

import app.chat.history.ChatHistoryItem
import repository.ChatRepository

class SyncChatsUseCase(private val repository: ChatRepository) : suspend () -> List<ChatHistoryItem> {
    /**
     * Returns the recent chats kept on the device; no error mapping happens here.
     */
    override suspend fun invoke() = repository.getLocalChats()
}
