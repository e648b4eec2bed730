/*
 * Stores chat session state as single primitive settings through PrimitivePersistence, as the
 * ChatPersistence implementation. Each value has its own key in the companion object. The nullable
 * setters delete the key on null rather than storing a value. The opener timestamp is saved as
 * epoch milliseconds and rebuilt as an Instant when read.
 */
package app.chat3

import persistence.PrimitivePersistence
import persistence.SettingKeys
import kotlinx.datetime.Instant

internal class ChatStorage(private val primitivePersistence: PrimitivePersistence) :
	ChatPersistence {
	/**
	 * clearChatState removes each of these four keys, so a key added here must also be removed
	 * there.
	 */
	private companion object {
		private val openerTimestampKey = SettingKeys.longKey("CHAT_OPENER_TIMESTAMP")
		private val openerSessionIdKey = SettingKeys.stringKey("CHAT_OPENER_SESSION_ID")
		private val historyBannerKey = SettingKeys.booleanKey("CHAT_HISTORY_BANNER")
		private val currentChatIdKey = SettingKeys.stringKey("CURRENT_CHAT_ID")
	}

	override suspend fun setCurrentChatId(chatIdentifier: String?) {
		// Removing the key makes later reads return null instead of a stale chat id.
		if (chatIdentifier == null) primitivePersistence.removeValue(currentChatIdKey)
		else primitivePersistence.putValue(currentChatIdKey, chatIdentifier)
	}

	override suspend fun getCurrentChatId(): String? {
		return primitivePersistence.getValue(currentChatIdKey)
	}

	override suspend fun getChatOpenerTimestamp(): Instant? {
		// A missing key gives null, not the epoch; a stored 1500 becomes an Instant 1.5 seconds
		// after the epoch.
		return primitivePersistence.getValue(openerTimestampKey)?.let { storedValueInMillis ->
			Instant.fromEpochMilliseconds(storedValueInMillis)
		}
	}

	override suspend fun setChatOpenerTimestamp(timestamp: Instant) {
		primitivePersistence.putValue(openerTimestampKey, timestamp.toEpochMilliseconds())
	}

	override suspend fun clearChatState() {
		primitivePersistence.removeValue(openerTimestampKey)
		primitivePersistence.removeValue(openerSessionIdKey)
		primitivePersistence.removeValue(historyBannerKey)
		primitivePersistence.removeValue(currentChatIdKey)
	}

	override suspend fun setChatHistoryBanner(shown: Boolean) {
		primitivePersistence.putValue(historyBannerKey, shown)
	}

	override suspend fun isChatHistoryBannerShown(): Boolean {
		// Comparing with true makes a missing key read as false until setChatHistoryBanner(true)
		// has run.
		return primitivePersistence.getValue(historyBannerKey) == true
	}

	override suspend fun getChatOpenerSessionId(): String? {
		return primitivePersistence.getValue(openerSessionIdKey)
	}

	override suspend fun setChatOpenerSessionId(sessionId: String?) {
		if (sessionId == null) primitivePersistence.removeValue(openerSessionIdKey)
		else primitivePersistence.putValue(openerSessionIdKey, sessionId)
	}
}
