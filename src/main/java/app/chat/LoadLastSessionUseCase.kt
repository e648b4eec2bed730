package app.chat

import app.chat3.ChatPersistence
import result.Result

class LoadLastSessionUseCase(private val chatPersistence: ChatPersistence) : suspend () -> Result<String?> {

    override suspend fun invoke(): Result<String?> {
        val sessionId = chatPersistence.getLastSession()
        // A null id is wrapped as success, unlike LoadActiveSessionUseCase, which fails.
        return Result.success(sessionId)
    }
}
