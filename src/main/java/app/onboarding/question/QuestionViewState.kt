/*
 * Holds the immutable state of the onboarding question flow: the loaded questions, which one is
 * shown and its progress, the pending answer, the answers collected so far keyed by string, the
 * navigation direction, and loading and permission flags. A derived flag decides whether the
 * continue button works.
 */
package app.onboarding.question

import ai.elin.app.persistence.data.model.onboarding.OnboardingQuestion
import ai.elin.app.feature.ui.onboarding.question.Direction
import ai.elin.app.feature.ui.onboarding.question.QuestionScreen
import app.ui.UiState
import app.ui.QuestionUi

data class QuestionViewState(
    val onboardingQuestions: List<OnboardingQuestion> = emptyList(),
    val currentQuestionIndex: Int = 0,
    val progress: Float = 0f,
    val currentQuestionUi: QuestionUi = QuestionUi(),
    val answer: Int? = null,
    val withNewAnswer: Boolean = false,
    val skipped: Boolean = false,
    val answers: Map<String, Int> = emptyMap(),
    val direction: Direction = Direction.FORWARD,
    val isContinueButtonLoading: Boolean = false,
    val questionScreen: QuestionScreen = QuestionScreen.QUESTION,
    val isRequestingNotificationPermission: Boolean = false,
    val isReadyToContinue: Boolean = false,
) : UiState {
    /**
     * Continue works when an answer is picked or the screen is not the question screen, and never
     * while loading; for example, a null answer on QUESTION gives false.
     */
    val isContinueEnabled: Boolean
        get() = (answer != null || questionScreen != QuestionScreen.QUESTION) && !isContinueButtonLoading
}
