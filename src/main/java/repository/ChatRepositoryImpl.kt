/*
 * Backs the chat repository with a remote source and a local source. Most calls go to the remote
 * source, and its result is returned unchanged. getMessages and createChat are the exceptions: on
 * Success they reshape the data, and a Failure passes through as it is. saveChat fetches the chat
 * remotely and then records its id locally. Clearing, listing and saving chat history use only the
 * local source.
 */
package repository

import ai.elin.app.feature.data.model.domain.chat.ChatMessages
import ai.elin.app.network.rest.dto.request.GetMessagesStreamBody
import app.chat.history.ChatHistoryItem as ChatHistoryItem2
import chatsource.ChatLocalSource
import chatsource.ChatRemoteSource
import data.mapper.toChatMessages
import result.Result

class ChatRepositoryImpl(
    private val remoteSource: ChatRemoteSource,
    private val localSource: ChatLocalSource,
) : ChatRepository {
    /**
     * Only success data is mapped with toChatMessages. The Failure object itself is returned, so
     * callers see the remote error untouched.
     */
    override suspend fun getMessages(chatId: String): Result<ChatMessages> =
        when (val result = remoteSource.getMessages(chatId = chatId)) {
            is Result.Success -> Result.Success(data = result.data.toChatMessages())
            is Result.Failure -> result
        }

    override suspend fun getMessagesPage(
        chatId: String,
        page: Int,
        pageSize: Int,
    ) = remoteSource.getMessagesPage(chatId = chatId, page = page, pageSize = pageSize)

    /**
     * The response is reduced to its id field, which becomes the new chat's identifier.
     */
    override suspend fun createChat(): Result<String> =
        when (val result = remoteSource.createChat()) {
            is Result.Success -> Result.Success(data = result.data.id)
            is Result.Failure -> result
        }

    /**
     * This is not a suspend function. The remote source's return value is handed back as is, with
     * its type inferred.
     */
    override fun getMessagesStream(
        sessionId: String,
        getMessagesStreamBody: GetMessagesStreamBody,
    ) =
        remoteSource.getMessagesStream(
            sessionId = sessionId,
            getMessagesStreamBody = getMessagesStreamBody,
        )

    // The local source is updated whatever the remote call returned; the remote result is passed on.
    override suspend fun saveChat(chatId: String) =
        remoteSource.getChat(chatId = chatId).also {
            localSource.saveChat(chatId = chatId)
        }

    override suspend fun deleteChat(chatId: String) = remoteSource.deleteChat(chatId = chatId)

    /**
     * The remote source names the page size parameter size, so pageSize is passed to it by name.
     */
    override suspend fun getChatsPage(
        page: Int,
        pageSize: Int,
    ) = remoteSource.getChatsPage(page = page, size = pageSize)

    /**
     * The parameter order here is query, pageSize, page. The named arguments map each value to the
     * right remote parameter.
     */
    override suspend fun searchChats(query: String, pageSize: Int, page: Int) =
        remoteSource.searchChats(query = query, size = pageSize, page = page)

    override suspend fun clearLocalChats() = localSource.clearLocalChats()

    /**
     * ChatHistoryItem is imported under the alias ChatHistoryItem2.
     */
    override suspend fun saveChatMessages(chatHistoryItem: ChatHistoryItem2) =
        localSource.saveChatMessages(chatHistoryItem = chatHistoryItem)

    override suspend fun getLocalChats() = localSource.getLocalChats()
}
