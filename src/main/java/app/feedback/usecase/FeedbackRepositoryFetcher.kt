package app.feedback.usecase

import X0.FeedbackParams
import v1.FeedbackRepository

/**
 * Passes the params straight to the repository's fetchFeedback and returns its result.
 */
class FeedbackRepositoryFetcher(private val repository: FeedbackRepository) : suspend (FeedbackParams) -> Any? {
    override suspend fun invoke(params: FeedbackParams): Any? {
        return repository.fetchFeedback(params)
    }
}
