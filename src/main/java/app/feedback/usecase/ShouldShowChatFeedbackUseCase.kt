/*
 * Decides whether the chat feedback prompt is due by comparing the stored profile-creation and
 * last-shown instants with now, counted in calendar days in the system time zone.
 */
package app.feedback.usecase

import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil
import kotlinx.datetime.toLocalDateTime
import x3.FeedbackPersistence

class ShouldShowChatFeedbackUseCase(
    private val feedbackPersistence: FeedbackPersistence,
) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean {
        // With no stored profile date, it calls clear() on the persistence and answers false.
        val profileCreated = feedbackPersistence.profile() ?: run {
            feedbackPersistence.clear()
            return false
        }
        val now = Clock.System.now()
        val lastShowed = feedbackPersistence.lastShowed()
        // A prompt that was never shown does not hold the next one back.
        val daysSinceLastFeedback = lastShowed
            ?.toLocalDateTime(TimeZone.currentSystemDefault())
            ?.date
            ?.daysUntil(now.toLocalDateTime(TimeZone.currentSystemDefault()).date) ?: Int.MAX_VALUE
        val daysSinceProfileCreation = profileCreated.toLocalDateTime(TimeZone.currentSystemDefault()).date
            .daysUntil(now.toLocalDateTime(TimeZone.currentSystemDefault()).date)
        // Both limits are strict: a profile 91 days old with the last prompt 15 days ago passes,
        // but exactly 90 or 14 days fails.
        return daysSinceProfileCreation > 90 && daysSinceLastFeedback > 14
    }
}
