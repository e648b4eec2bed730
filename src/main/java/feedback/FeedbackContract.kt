/*
 * Sends a FeedbackDto and answers with a Result that carries no data.
 */
package feedback

import ai.elin.app.network.rest.dto.request.FeedbackDto
import result.Result

interface FeedbackContract {
    suspend fun sendFeedback(feedback: FeedbackDto): Result<Unit>
}
