package x3

import kotlinx.datetime.Instant

/**
 * What the feedback prompts remember: when one was last shown, how often the chat asked, and when
 * the profile was created.
 */
interface FeedbackPersistence {
    suspend fun profile(): Instant?
    suspend fun lastShowed(): Instant?
    suspend fun setShowed()
    suspend fun count(): Int
    suspend fun setCount(count: Int)
    suspend fun clear()
}
