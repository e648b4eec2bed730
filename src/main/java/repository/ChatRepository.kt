package repository

/**
 * The signed-in user's chats, kept on the server and cached on the device.
 */
interface ChatRepository {
    suspend fun clearHistory()
}
