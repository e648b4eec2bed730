/*
 * Loads a chat session by passing its session id to the repository's saveChat and returning that
 * call's result unchanged.
 */
package app.chat

import result.Result
import repository.ChatRepository

class LoadChatUseCase(
    private val chatRepository: ChatRepository,
) : suspend (LoadChatUseCase.Args) -> Result<*> {
    override suspend fun invoke(sessionArgs: Args) = chatRepository.saveChat(sessionArgs.sessionId)

    data class Args(
        val sessionId: String
    )
}
