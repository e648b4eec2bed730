package enterName

import ai.elin.app.feature.ui.onboarding.question.QuestionArgs
import app.ui.UiEvent

/** What the enter-name screen asks [EnterNameViewModel] to do. */
sealed interface EnterNameEvent : UiEvent {
    data object Load : EnterNameEvent
    data object ScreenViewed : EnterNameEvent
    data class NameChanged(val name: String) : EnterNameEvent
    data object Save : EnterNameEvent
}

/** What [EnterNameViewModel] asks the enter-name screen to do once. */
sealed interface EnterNameEffect {
    data class NavigateToQuestion(val args: QuestionArgs) : EnterNameEffect
    data object NameTooLong : EnterNameEffect
}
