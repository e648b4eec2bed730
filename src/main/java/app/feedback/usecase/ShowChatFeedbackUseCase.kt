package app.feedback.usecase

import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil
import kotlinx.datetime.toLocalDateTime
import kotlin.random.Random
import k1.FeedbackStore
import x3.FeedbackPersistence

class ShowChatFeedbackUseCase(
    private val feedbackPersistence: FeedbackPersistence,
    private val setLastChatFeedbackShowedUseCase: SetLastChatFeedbackShowedUseCase,
    private val feedbackStore: FeedbackStore,
) : suspend (Int, String, Boolean) -> Unit {
    override suspend fun invoke(
        profileTraitsHash: Int,
        localizedMessage: String,
        subscriptionViewed: Boolean,
    ) {
        // Don't show if subscription was viewed yet
        if (subscriptionViewed) return
        // A profileTraitsHash below 16 returns before the counter is touched.
        if (profileTraitsHash < 16) return
        // Count this call; show only once the previous count reaches a random threshold (5..8)
        val count = feedbackPersistence.count()
        // The count rises before the threshold check, so every call that gets past the earlier
        // guards is counted.
        feedbackPersistence.setCount(count + 1)
        // A new threshold from 5 to 8 is drawn on each call. A stored count of 4 never passes, and
        // 8 or more always does.
        if (count < Random.nextInt(5, 9)) return
        val profileCreated = feedbackPersistence.profile()
        val now = Clock.System.now()
        val lastShowed = feedbackPersistence.lastShowed()
        // A prompt that was never shown passes the 14-day check; a missing profile date counts as
        // 0 days, which fails it.
        val daysSinceLastFeedback = lastShowed
            ?.toLocalDateTime(TimeZone.currentSystemDefault())
            ?.date
            ?.daysUntil(now.toLocalDateTime(TimeZone.currentSystemDefault()).date) ?: Int.MAX_VALUE
        val daysSinceProfileCreation = profileCreated
            ?.toLocalDateTime(TimeZone.currentSystemDefault())
            ?.date
            ?.daysUntil(now.toLocalDateTime(TimeZone.currentSystemDefault()).date) ?: 0
        // Don't show unless both the profile and the last feedback are more than 14 days old
        if (daysSinceProfileCreation <= 14 || daysSinceLastFeedback <= 14) return
        // Update last feedback timestamp
        setLastChatFeedbackShowedUseCase.invoke()
        // Reset the counter
        feedbackPersistence.setCount(0)
        // Show the feedback
        feedbackStore.show(localizedMessage)
    }
}
