/*
 * Declares chat access of two kinds: suspending server calls that return a Result plus a Flow that
 * streams a reply, and device-side calls (clear, save, list) that return plain values.
 */
package repository

import ai.elin.app.feature.data.model.domain.chat.ChatMessages
import ai.elin.app.network.rest.dto.request.GetMessagesStreamBody
import ai.elin.app.network.rest.dto.response.ChatMessagesDto
import ai.elin.app.network.rest.dto.response.ChatStreamResponse
import ai.elin.app.network.rest.dto.response.PagingResponse
import app.chat.history.ChatHistoryItem
import kotlinx.coroutines.flow.Flow
import result.Result

/** The chats: on the server (messages, the reply stream, history and search) and the recent ones kept on the device. */
interface ChatRepository {
    suspend fun getMessages(chatId: String): Result<ChatMessages>
    suspend fun getMessagesPage(chatId: String, page: Int, pageSize: Int): Result<List<ai.elin.app.network.rest.dto.response.ChatMessage>>
    suspend fun createChat(): Result<String>
    /**
     * Neither suspending nor wrapped in a Result, so any stream error has to arrive through the
     * Flow itself.
     */
    fun getMessagesStream(sessionId: String, getMessagesStreamBody: GetMessagesStreamBody): Flow<ChatStreamResponse>
    suspend fun saveChat(chatId: String): Result<ChatMessagesDto>
    suspend fun deleteChat(chatId: String): Result<Unit>
    suspend fun getChatsPage(page: Int, pageSize: Int): Result<PagingResponse<ChatHistoryItem>>
    /**
     * Takes pageSize before page, the reverse of getChatsPage, so positional calls must follow
     * each signature.
     */
    suspend fun searchChats(query: String, pageSize: Int, page: Int): Result<PagingResponse<ChatHistoryItem>>
    suspend fun clearLocalChats()
    suspend fun saveChatMessages(chatHistoryItem: ChatHistoryItem)
    suspend fun getLocalChats(): List<ChatHistoryItem>
}
