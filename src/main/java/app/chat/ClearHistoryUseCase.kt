/*
 * Calls the repository's clearLocalChats; returns nothing, with no Result wrapper.
 */
package app.chat

import repository.ChatRepository

class ClearHistoryUseCase(private val chatRepository: ChatRepository) : suspend () -> Unit {
    override suspend fun invoke() {
        chatRepository.clearLocalChats()
    }
}
