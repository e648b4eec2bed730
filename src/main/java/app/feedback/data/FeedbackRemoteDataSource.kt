package app.feedback.data

import ai.elin.app.network.rest.dto.request.FeedbackDto
import app.network.RestApi

class FeedbackRemoteDataSource(
    private val api: RestApi,
) : FeedbackDataSource {
    /**
     * Returns whatever api.sendFeedback returns; nothing is caught or mapped here.
     */
    override suspend fun sendFeedback(dto: FeedbackDto) = api.sendFeedback(dto)
}
