/*
 * Exposes feedbackPersistence.clear() as a suspend function object that callers invoke directly.
 */
package app.feedback.usecase

import x3.FeedbackPersistence

class ClearChatFeedbackUseCase(
    private val feedbackPersistence: FeedbackPersistence,
) : suspend () -> Unit {
    override suspend fun invoke() {
        feedbackPersistence.clear()
    }
}
