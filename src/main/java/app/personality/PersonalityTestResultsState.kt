/*
 * Screen state: which test is shown, and its result, which stays null until loading finishes.
 */
package app.personality

import ai.elin.app.feature.data.model.domain.questions.QuestionResult
import ai.elin.app.feature.ui.personality.hub.PersonalityTestType
import app.ui.UiState

data class PersonalityTestResultsState(
    val testType: PersonalityTestType = PersonalityTestType.PERSONALITY,
    val testResult: QuestionResult? = null,
) : UiState {
    companion object
}
