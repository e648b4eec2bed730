/*
 * Immutable UI state for stepping through test questions, holding the chosen option, recorded
 * answers and button loading flags, from which progress and continue availability are derived.
 */
package app.personality.test2

import app.ui.UiState
import ai.elin.app.feature.ui.personality.hub.QuestionsTestType
import app.model.question.Question
import ai.elin.app.persistence.data.model.selfscan.QuestionAnswer

data class PersonalityTestQuestionsState(
    val questions: List<Question> = emptyList(),
    val currentQuestionIndex: Int = 0,
    val selectedOption: Question.Option2? = null,
    val answers: List<QuestionAnswer> = emptyList(),
    val isContinueButtonLoading: Boolean = false,
    val isDoneButtonLoading: Boolean = false,
    val testType: QuestionsTestType = QuestionsTestType.BIG_FIVE,
) : UiState {
    /**
     * The current question counts as reached, so index 2 of 5 gives 0.6; an empty list gives 0
     * instead of dividing by zero.
     */
    val progress: Float
        get() = if (questions.isNotEmpty()) {
            (currentQuestionIndex + 1).toFloat() / questions.size
        } else {
            0f
        }

    val canContinue: Boolean
        get() = selectedOption != null && isIdle

    // True while neither button is showing a loading state
    val isIdle: Boolean
        get() = !isContinueButtonLoading && !isDoneButtonLoading

    companion object
}
