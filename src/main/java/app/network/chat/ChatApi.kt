/*
 * Declares the chat endpoints as suspend calls that return Result, except streamMessages. That one
 * returns a Flow of ChatStreamResponse for the caller to collect, with no Result wrapper. Sessions
 * are addressed by their string id.
 */
package app.network.chat

import ai.elin.app.network.rest.dto.request.GetMessagesStreamBody
import ai.elin.app.network.rest.dto.response.ChatHistoryItem
import ai.elin.app.network.rest.dto.response.ChatMessagesDto
import ai.elin.app.network.rest.dto.response.ChatStreamResponse
import ai.elin.app.network.rest.dto.response.CreateChatDto
import ai.elin.app.network.rest.dto.response.PagingResponse
import ai.elin.app.network.rest.dto.response.TriggerResponse
import kotlinx.coroutines.flow.Flow
import result.Result

/** Chat calls: messages, history, search, the reply stream and triggers. */
interface ChatApi {
    suspend fun getMessages(sessionId: String): Result<ChatMessagesDto>
    /**
     * searchChats and getChatHistory page the same way, by perPage and page number, and both
     * answer with a PagingResponse of ChatHistoryItem.
     */
    suspend fun searchChats(query: String, perPage: Int, page: Int): Result<PagingResponse<ChatHistoryItem>>
    suspend fun createChat(): Result<CreateChatDto>
    /**
     * Not a suspend function; the caller gets a Flow and receives the reply by collecting it.
     */
    fun streamMessages(sessionId: String, getMessagesStreamBody: GetMessagesStreamBody): Flow<ChatStreamResponse>
    suspend fun deleteChat(sessionId: String): Result<Unit>
    suspend fun triggerMemoryStore(sessionId: String): Result<Unit>
    suspend fun getChatHistory(perPage: Int, page: Int): Result<PagingResponse<ChatHistoryItem>>
    suspend fun trigger(name: String, type: String): Result<TriggerResponse>
}
