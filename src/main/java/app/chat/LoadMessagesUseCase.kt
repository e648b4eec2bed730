package app.chat

import repository.ChatRepository

class LoadMessagesUseCase(private val chatRepository: ChatRepository) : suspend (LoadMessagesUseCase.Args) -> Any? {

    data class Args(val sessionId: String)

    /**
     * Forwards only sessionId and returns the result untyped as Any?.
     */
    override suspend fun invoke(args: Args) = chatRepository.loadMessages(args.sessionId)
}
