/*
 * Implements the feedback repository by converting each FeedbackRequest with toFeedbackDto and
 * passing it to the remote source's sendFeedback.
 */
package repository

import data.mapper.toFeedbackDto
import app.feedback.request.FeedbackRequest
import domain.repository.FeedbackRepository
import feedbacksource.FeedbackRemoteSource

class MessageSendRepositoryImpl(
    private val remoteSource: FeedbackRemoteSource,
) : FeedbackRepository {
    override suspend fun sendMessage(feedback: FeedbackRequest) = remoteSource.sendFeedback(feedback = feedback.toFeedbackDto())
}
