package app.feedback.usecase

import app.feedback.request.FeedbackRequest
import domain.repository.FeedbackRepository
import result.Result

/**
 * Passes the params straight to the repository's sendMessage and returns its result.
 */
class FeedbackRepositoryFetcher(private val repository: FeedbackRepository) : suspend (FeedbackRequest) -> Result<Unit> {
    override suspend fun invoke(params: FeedbackRequest): Result<Unit> {
        return repository.sendMessage(params)
    }
}
