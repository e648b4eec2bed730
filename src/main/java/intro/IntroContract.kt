package intro

import app.ui.UiEvent

/** What the intro screen tells [IntroViewModel]. */
sealed interface IntroEvent : UiEvent {
    data object ScreenShown : IntroEvent
    data object Press : IntroEvent
    data object Reset : IntroEvent
    data object Idle : IntroEvent
}

/** What [IntroViewModel] asks the intro screen to do once. */
sealed interface IntroEffect {
    data object FinalAnimationStarted : IntroEffect
}
