/*
 * Remote feedback source that hands each feedback DTO unchanged to the FeedbackContract API and
 * returns that call's result.
 */
package app.feedback.data

import ai.elin.app.network.rest.dto.request.FeedbackDto
import feedback.FeedbackContract
import feedbacksource.FeedbackRemoteSource

class FeedbackRemoteDataSource(
    private val api: FeedbackContract,
) : FeedbackRemoteSource {
    override suspend fun sendFeedback(feedback: FeedbackDto) = api.sendFeedback(feedback)
}
