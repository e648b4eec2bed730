/*
 * Hands a chat history item to the repository's saveChatMessages and returns nothing, with no
 * Result wrapper.
 */
package app.chat

import app.chat.history.ChatHistoryItem as ChatHistoryItem2
import repository.ChatRepository

class UpdateChatUseCase(private val chatRepository: ChatRepository) : suspend (ChatHistoryItem2) -> Unit {

    override suspend fun invoke(item: ChatHistoryItem2) {
        chatRepository.saveChatMessages(item)
    }
}
