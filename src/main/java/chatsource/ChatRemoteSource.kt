/*
 * Wraps ChatApi. Most calls pass straight through, while message paging and the history and search
 * lists reshape the API's results; a Failure is passed on unchanged.
 */
package chatsource

import ai.elin.app.network.rest.dto.request.GetMessagesStreamBody
import ai.elin.app.network.rest.dto.response.ChatMessage
import ai.elin.app.network.rest.dto.response.PagingResponse
import app.chat.history.ChatHistoryItem
import app.network.chat.ChatApi
import data.mapper.toHistoryItemModel
import result.Result

/** The chats on the server, through [ChatApi]; history and search items come as the app's model. */
class ChatRemoteSource(private val api: ChatApi) {
    suspend fun getMessages(chatId: String) = api.getMessages(chatId)

    /**
     * Makes the same API call as getMessages.
     */
    suspend fun getChat(chatId: String) = api.getMessages(chatId)

    /** The server sends a chat whole, so a page (from 1) is cut from its messages. */
    suspend fun getMessagesPage(chatId: String, page: Int, pageSize: Int): Result<List<ChatMessage>> =
        when (val result = api.getMessages(chatId)) {
            is Result.Success -> Result.Success(result.data.messages.drop((page - 1) * pageSize).take(pageSize))
            is Result.Failure -> result
        }

    suspend fun createChat() = api.createChat()

    /**
     * Not suspend: it returns the API's stream for the session id directly.
     */
    fun getMessagesStream(sessionId: String, getMessagesStreamBody: GetMessagesStreamBody) =
        api.streamMessages(sessionId, getMessagesStreamBody)

    suspend fun deleteChat(chatId: String) = api.deleteChat(chatId)

    /**
     * ChatApi takes size before page, the reverse of this method's parameter order.
     */
    suspend fun getChatsPage(page: Int, size: Int) = api.getChatHistory(size, page).toItems()

    /**
     * Search passes query, size and page in the same order the API takes them.
     */
    suspend fun searchChats(query: String, size: Int, page: Int) = api.searchChats(query, size, page).toItems()

    /**
     * Maps each history DTO to the app's ChatHistoryItem and keeps the paging metadata as it is; a
     * Failure passes through untouched.
     */
    private fun Result<PagingResponse<ai.elin.app.network.rest.dto.response.ChatHistoryItem>>.toItems():
        Result<PagingResponse<ChatHistoryItem>> = when (this) {
        is Result.Success -> Result.Success(PagingResponse(data.items.map { it.toHistoryItemModel() }, data.metadata))
        is Result.Failure -> this
    }
}
