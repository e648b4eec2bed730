/*
 * Lists the UI events the feedback view model handles: data objects for clicks and screen
 * tracking, and data classes that carry the chosen category or the comment text.
 */
package ai.elin.app.feature.ui.feedback

import app.ui.UiEvent
import ai.elin.app.feature.data.model.domain.feedback.FeedbackType

sealed interface FeedbackIntent : UiEvent {
    data object OnTrackScreen : FeedbackIntent
    data object OnBackClicked : FeedbackIntent
    data object OnChangeCategoryClicked : FeedbackIntent
    data object OnPrimaryButtonClick : FeedbackIntent
    data class OnCategorySelected(val type: FeedbackType) : FeedbackIntent
    data class OnCommentChanged(val comment: String) : FeedbackIntent
}
