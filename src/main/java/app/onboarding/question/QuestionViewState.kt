package app.onboarding.question

import ai.elin.app.feature.ui.onboarding.question.Direction
import ai.elin.app.feature.ui.onboarding.question.QuestionScreen
import app.ui.UiState
import app.ui.QuestionUi

data class QuestionViewState(
    val onboardingQuestions: List<String> = emptyList(),
    val currentQuestionIndex: Int = 0,
    val progress: Float = 0f,
    val currentQuestionUi: QuestionUi = QuestionUi(),
    val answer: Int? = null,
    val withNewAnswer: Boolean = false,
    val skipped: Boolean = false,
    val answers: Map<String, QuestionAnswer> = emptyMap(),
    val direction: Direction = Direction.FORWARD,
    val isContinueButtonLoading: Boolean = false,
    val questionScreen: QuestionScreen = QuestionScreen.QUESTION,
    val requestNotificationPermission: Boolean = false,
) : UiState {
    /**
     * Continue is allowed once an answer is chosen or on any screen other than the question
     * itself, but never while the continue action is still loading.
     */
    val isReadyToContinue: Boolean
        get() = (answer != null || questionScreen != QuestionScreen.QUESTION) && !isContinueButtonLoading
}
