package app.chat

import repository.ChatRepository

class LoadSessionUseCase(private val repository: ChatRepository) : suspend (String) -> Any? {
    /**
     * Passes sessionId to the repository as given, without any validation.
     */
    override suspend fun invoke(sessionId: String) = repository.loadSession(sessionId)
}
