/*
 * Runs the feedback screen: UI events are cast to FeedbackIntent and sent to handlers that update
 * FeedbackState, record analytics clicks, or emit a Close effect. Submitting works as a small
 * state machine on SubmissionStatus. Any status other than SENT moves to SENDING and the request
 * is sent, then the state goes to SENT on success or back to INITIAL on failure after a toast.
 * Once the state is SENT, the primary button closes the screen instead of sending again.
 */
package ai.elin.app.feature.ui.feedback

import app.ui.BaseViewModel
import app.ui.UiEvent
import app.analytics.ClickEventTracker
import app.analytics.ScreenEventTracker
import app.feedback.usecase.FeedbackRepositoryFetcher
import app.toast.ShowToastUseCase
import ai.elin.app.feature.analytics.ClickEvent
import ai.elin.app.feature.analytics.ScreenEvent
import ai.elin.app.feature.data.model.domain.feedback.FeedbackType
import ai.elin.app.feature.ui.feedback.FeedbackState.SubmissionStatus
import app.error.ErrorDialogMapper.resolveErrorTitle
import result.Result
import app.feedback.request.FeedbackRequest

class FeedbackViewModel(
    private val showToastUseCase: ShowToastUseCase,
    private val sendFeedbackUseCase: FeedbackRepositoryFetcher,
    private val trackScreenEventUseCase: ScreenEventTracker,
    private val trackEventUseCase: ClickEventTracker,
) : BaseViewModel<FeedbackState, UiEvent>(initialState = FeedbackState()) {

    private fun trackScreenView() {
        trackScreenEventUseCase.trackScreen(ScreenEvent.FEEDBACK)
    }

    override suspend fun handleEvent(event: UiEvent) {
        // The cast throws for any UiEvent that is not a FeedbackIntent, so only feedback intents
        // may reach this view model.
        when (val intent = event as FeedbackIntent) {
            is FeedbackIntent.OnCategorySelected -> onCategorySelected(intent.type)
            is FeedbackIntent.OnCommentChanged -> onCommentChanged(intent.comment)
            FeedbackIntent.OnBackClicked -> onBackClicked()
            FeedbackIntent.OnChangeCategoryClicked -> onChangeCategoryClicked()
            FeedbackIntent.OnPrimaryButtonClick -> submit()
            FeedbackIntent.OnTrackScreen -> trackScreenView()
        }
    }

    private suspend fun onBackClicked() {
        trackEventUseCase.trackClick(ClickEvent.Feedback.BackClicked)
        effects.emit(FeedbackEffect.Close)
    }

    private fun onCategorySelected(type: FeedbackType) {
        update { withCategory(type) }
        trackEventUseCase.trackClick(ClickEvent.Feedback.CategorySelected(category = type))
    }

    /**
     * This only records the click and leaves the state unchanged.
     */
    private fun onChangeCategoryClicked() {
        trackEventUseCase.trackClick(ClickEvent.Feedback.ChangeCategoryClicked)
    }

    private fun onCommentChanged(comment: String) {
        update { withComment(comment) }
    }

    private fun FeedbackState.withCategory(type: FeedbackType) = copy(type = type)

    private fun FeedbackState.withComment(comment: String) = copy(comment = comment)

    private suspend fun submit() {
        // A second press after a successful send closes the screen instead of submitting again.
        if (currentState.status == SubmissionStatus.SENT) {
            trackEventUseCase.trackClick(ClickEvent.Feedback.DoneClicked)
            effects.emit(FeedbackEffect.Close)
            return
        }

        val dataToSend = currentState.type

        update { markSubmitting() }
        trackEventUseCase.trackClick(
            ClickEvent.Feedback.SubmitClicked(
                category = currentState.type,
            ),
        )

        // The request carries no rating, and the comment is taken from the state at send time.
        val result = sendFeedbackUseCase(
            FeedbackRequest(
                rating = null,
                comment = currentState.comment,
                type = dataToSend,
            ),
        )
        when (result) {
            is Result.Success -> {
                update { markSent() }
            }

            is Result.Failure -> {
                showToastUseCase(
                    ShowToastUseCase.Args(resolveErrorTitle(result.error)),
                )
                // Only a failed submission goes back to the initial status
                update { resetSubmission() }
            }
        }
    }

    private fun FeedbackState.markSubmitting() =
        copy(status = SubmissionStatus.SENDING)

    /**
     * On success the comment is cleared and the selected category is kept.
     */
    private fun FeedbackState.markSent() =
        copy(
            status = SubmissionStatus.SENT,
            comment = "",
        )

    /**
     * On failure the typed comment and category are kept, so the user can retry.
     */
    private fun FeedbackState.resetSubmission() =
        copy(status = SubmissionStatus.INITIAL)
}
