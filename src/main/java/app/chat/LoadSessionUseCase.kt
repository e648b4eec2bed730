/*
 * Passes the session id to the repository's deleteChat and returns its result unchanged.
 */
package app.chat

import repository.ChatRepository
import result.Result

class LoadSessionUseCase(private val repository: ChatRepository) : suspend (String) -> Result<Unit> {
    override suspend fun invoke(sessionId: String) = repository.deleteChat(sessionId)
}
