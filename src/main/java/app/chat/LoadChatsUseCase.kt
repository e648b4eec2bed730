package app.chat

import repository.ChatRepository
import result.Result

class LoadChatsUseCase(private val chatRepository: ChatRepository) : suspend () -> Result<String> {
    /**
     * Returns the id of a new chat from the repository unchanged.
     */
    override suspend fun invoke() = chatRepository.createChat()
}
