/*
 * Implements FeedbackPersistence over two long preference keys and the stored user session. The
 * last-shown time is written as epoch milliseconds and read back as an Instant, and the show count
 * is stored as a Long and read back as an Int. clear removes both keys, while profile keeps
 * answering from the session.
 */
package app.feedback.data

import app.user.UserPersistenceWrapper
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import persistence.PrimitivePersistence
import persistence.SettingKeys
import x3.FeedbackPersistence

/**
 * Keeps the feedback prompt data in the app's preferences; the profile date is the stored user's
 * creation time.
 */
class FeedbackStorage(
    private val primitivePersistence: PrimitivePersistence,
    private val userStore: UserPersistenceWrapper,
) : FeedbackPersistence {
    private companion object {
        private val lastShowedKey = SettingKeys.longKey("FEEDBACK_LAST_SHOWED")
        private val countKey = SettingKeys.longKey("FEEDBACK_COUNT")
    }

    /**
     * Null when no session is stored.
     */
    override suspend fun profile(): Instant? = userStore.getSession()?.created

    /**
     * An absent key reads as null, so this stays null until setShowed has run once.
     */
    override suspend fun lastShowed(): Instant? =
        primitivePersistence.getValue(lastShowedKey)?.let { Instant.fromEpochMilliseconds(it) }

    override suspend fun setShowed() {
        primitivePersistence.putValue(lastShowedKey, Clock.System.now().toEpochMilliseconds())
    }

    /**
     * An absent key counts as zero; the key is private here and written only by setCount from an
     * Int, so toInt gets back the value that was stored.
     */
    override suspend fun count(): Int = primitivePersistence.getValue(countKey)?.toInt() ?: 0

    override suspend fun setCount(count: Int) {
        primitivePersistence.putValue(countKey, count.toLong())
    }

    override suspend fun clear() {
        primitivePersistence.removeValue(lastShowedKey)
        primitivePersistence.removeValue(countKey)
    }
}
