package repository

import data.mapper.toFeedbackDto
import domain.model.Feedback
import domain.repository.FeedbackRepository
import feedbacksource.FeedbackRemoteSource

class MessageSendRepositoryImpl(
    private val remoteSource: FeedbackRemoteSource,
) : FeedbackRepository {
    /**
     * Feedback is converted to its DTO; the remote result is returned unchanged.
     */
    override suspend fun sendMessage(feedback: Feedback) = remoteSource.sendFeedback(feedback = feedback.toFeedbackDto())
}
