package app.feedback.usecase

import usecase.FlowUseCase
import k1.FeedbackStore
import kotlinx.coroutines.flow.Flow

/**
 * UseCase to get feedback.
 *
 * @property feedbackStore The feedback store.
 */
class GetFeedbackUseCase(
    private val feedbackStore: FeedbackStore,
) : FlowUseCase<Unit, String>() {
    /**
     * Returns the store's flow as is. The Unit args carry nothing.
     */
    override fun execute(args: Unit): Flow<String> {
        return feedbackStore.flow()
    }
}
