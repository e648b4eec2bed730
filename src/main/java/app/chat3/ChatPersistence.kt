package app.chat3

import kotlinx.datetime.Instant

/** Chat state kept on the device: the current chat, the last chat opener and the history banner flag. */
interface ChatPersistence {
    suspend fun setCurrentChatId(chatIdentifier: String?)
    suspend fun getCurrentChatId(): String?
    suspend fun getChatOpenerTimestamp(): Instant?
    suspend fun setChatOpenerTimestamp(timestamp: Instant)
    suspend fun getChatOpenerSessionId(): String?
    suspend fun setChatOpenerSessionId(sessionId: String?)
    suspend fun setChatHistoryBanner(shown: Boolean)
    suspend fun isChatHistoryBannerShown(): Boolean
    suspend fun clearChatState()
}
