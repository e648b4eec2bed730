package ai.elin.app.feature.ui.feedback

import ai.elin.app.feature.data.model.domain.feedback.FeedbackType
import app.ui.UiState

/**
 * The feedback form: the chosen category, the typed comment and where sending stands.
 */
data class FeedbackState(
    val type: FeedbackType = FeedbackType.GENERIC,
    val comment: String = "",
    val status: SubmissionStatus = SubmissionStatus.INITIAL,
    val categories: List<FeedbackType> = FeedbackType.entries,
) : UiState {
    /** A comment must be typed before it can be sent; once sent, the button closes the screen. */
    val isValid: Boolean get() = status == SubmissionStatus.SENT || comment.isNotBlank()

    enum class SubmissionStatus { INITIAL, SENDING, SENT }
}

sealed interface FeedbackEffect {
    data object Close : FeedbackEffect
}
