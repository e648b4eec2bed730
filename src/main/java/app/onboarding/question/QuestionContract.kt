package app.onboarding.question

import ai.elin.app.feature.navigation.home.HomeArgs
import app.ui.UiEvent

/** What the onboarding question screen asks [QuestionViewModel] to do. */
sealed interface QuestionEvent : UiEvent {
    data object Back : QuestionEvent
    data object Next : QuestionEvent
    data class Select(val index: Int) : QuestionEvent
    data object Reload : QuestionEvent
    data object Submit : QuestionEvent
    data object OpenPrivacy : QuestionEvent
    data object OpenWebsite : QuestionEvent
    data object TrackScreen : QuestionEvent
    data class ApplyPermission(val granted: Boolean) : QuestionEvent
}

/** What [QuestionViewModel] asks the onboarding question screen to do once. */
sealed interface QuestionEffect {
    data class NavigateHome(val args: HomeArgs) : QuestionEffect
    data object FinishOnboarding : QuestionEffect
    data object NavigateBack : QuestionEffect
}
