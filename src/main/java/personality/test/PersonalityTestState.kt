/*
 * Immutable screen state whose defaults describe a personality test with no result, zero progress,
 * and no retake dialog or loading shown.
 */
package personality.test

import app.ui.UiState
import ai.elin.app.feature.data.model.domain.questions.QuestionResult
import ai.elin.app.feature.ui.personality.hub.PersonalityTestType

data class PersonalityTestState(
    val testType: PersonalityTestType = PersonalityTestType.PERSONALITY,
    val result: QuestionResult = QuestionResult.NoResult,
    val progress: Int = 0,
    val showRetakeDialog: Boolean = false,
    val retakeLoading: Boolean = false
) : UiState {
    /**
     * The empty companion lets extensions be declared on the type itself.
     */
    companion object
}
