package app.chat

import repository.ChatRepository

class LoadChatsUseCase(private val chatRepository: ChatRepository) : suspend () -> Any? {
    /**
     * Returns the repository result unchanged; its type is Any?, so callers must cast it.
     */
    override suspend fun invoke() = chatRepository.loadChats()
}
