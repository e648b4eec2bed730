/*
 * Requests one page of chat history items from the repository with a fixed page size of 20.
 */
package app.chat

import ai.elin.app.network.rest.dto.response.PagingResponse
import app.chat.history.ChatHistoryItem
import repository.ChatRepository
import result.Result

class LoadPageUseCase(private val repository: ChatRepository) : suspend (LoadPageUseCase.Args) -> Result<PagingResponse<ChatHistoryItem>> {

    data class Args(val nextPage: Int)

    /**
     * Args(3), for example, asks for page 3 with pageSize 20.
     */
    override suspend fun invoke(args: Args) = repository.getChatsPage(page = args.nextPage, pageSize = 20)
}
