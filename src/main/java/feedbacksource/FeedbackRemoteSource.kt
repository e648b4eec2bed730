/*
 * Sends a FeedbackDto to the server and gets back a Result with no data.
 */
package feedbacksource

import ai.elin.app.network.rest.dto.request.FeedbackDto
import result.Result

interface FeedbackRemoteSource {
    suspend fun sendFeedback(feedback: FeedbackDto): Result<Unit>
}
