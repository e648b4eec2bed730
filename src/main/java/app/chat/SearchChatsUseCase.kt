/*
 * Searches chat history items by text for the requested page through the repository.
 */
package app.chat

import ai.elin.app.network.rest.dto.response.PagingResponse
import app.chat.history.ChatHistoryItem
import repository.ChatRepository
import result.Result

class SearchChatsUseCase(private val chatRepository: ChatRepository) : suspend (SearchChatsUseCase.Args) -> Result<PagingResponse<ChatHistoryItem>> {

    data class Args(val searchText: String, val nextPage: Int)

    /**
     * The fixed 20 is passed positionally between the text and the page number, so this order must
     * match searchChats' parameters.
     */
    override suspend fun invoke(args: Args) = chatRepository.searchChats(args.searchText, 20, args.nextPage)
}
