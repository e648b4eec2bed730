package app.chat

import ai.elin.app.feature.data.model.domain.chat.ChatMessages
import repository.ChatRepository
import result.Result

class LoadMessagesUseCase(private val chatRepository: ChatRepository) : suspend (LoadMessagesUseCase.Args) -> Result<ChatMessages> {

    data class Args(val sessionId: String)

    /**
     * Forwards only sessionId and returns the repository result unchanged.
     */
    override suspend fun invoke(args: Args) = chatRepository.getMessages(args.sessionId)
}
