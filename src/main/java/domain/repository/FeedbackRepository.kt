/*
 * Sends a FeedbackRequest and reports only whether it succeeded.
 */
package domain.repository

import app.feedback.request.FeedbackRequest
import result.Result

interface FeedbackRepository {
    suspend fun sendMessage(feedback: FeedbackRequest): Result<Unit>
}
