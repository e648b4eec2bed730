/*
 * Exposes feedbackPersistence.setShowed() as a suspend function object that callers invoke
 * directly.
 */
package app.feedback.usecase

import x3.FeedbackPersistence

class SetLastChatFeedbackShowedUseCase(
    private val feedbackPersistence: FeedbackPersistence,
) : suspend () -> Unit {
    override suspend fun invoke() {
        feedbackPersistence.setShowed()
    }
}
