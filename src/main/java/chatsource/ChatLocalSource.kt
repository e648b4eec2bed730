/*
 * Keeps recent chats on the device. Reads turn table rows into ChatHistoryItem values, newest
 * first, and writes turn them back into rows; every query runs on the IO dispatcher.
 */
package chatsource

import app.chat.history.ChatHistoryItem
import chat.history.ChatHistoryQueries
import data.mapper.toChatItemModel
import data.mapper.toDomainItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The recent chats kept on the device (the chatHistoryEntity table). */
class ChatLocalSource(private val queries: ChatHistoryQueries) {
    suspend fun getLocalChats(): List<ChatHistoryItem> = withContext(Dispatchers.IO) {
        // The list is sorted here by timestamp after mapping, newest first, so callers get it
        // ordered.
        queries.getChatHistory().executeAsList().map { it.toChatItemModel() }.sortedByDescending { it.timestamp }
    }

    suspend fun saveChatMessages(chatHistoryItem: ChatHistoryItem) = withContext(Dispatchers.IO) {
        queries.insertChatHistory(chatHistoryItem.toDomainItem())
    }

    /** A recent chat that is opened counts as read. */
    suspend fun saveChat(chatId: String) {
        // Reads the whole list to find the chat, then inserts it again with read set to true; an
        // unknown id writes nothing.
        getLocalChats().firstOrNull { it.id == chatId }?.let { saveChatMessages(it.copy(read = true)) }
    }

    suspend fun clearLocalChats() = withContext(Dispatchers.IO) { queries.deleteAll() }
}
