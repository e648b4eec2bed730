package app.chat

import repository.ChatRepository

class SyncChatsUseCase(private val repository: ChatRepository) : suspend () -> Any? {
    /**
     * Returns the syncChats result untyped; no error mapping happens here.
     */
    override suspend fun invoke() = repository.syncChats()
}
