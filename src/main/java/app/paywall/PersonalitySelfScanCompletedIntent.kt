package app.paywall

import app.ui.UiEvent

/** Close and Back leave the screen; Primary unlocks the paid tests, Secondary declines. */
sealed interface PersonalitySelfScanCompletedIntent : UiEvent {
    data object OnAppeared : PersonalitySelfScanCompletedIntent
    data object Close : PersonalitySelfScanCompletedIntent
    data object Back : PersonalitySelfScanCompletedIntent
    data object Primary : PersonalitySelfScanCompletedIntent
    data object Secondary : PersonalitySelfScanCompletedIntent
}

sealed interface PersonalitySelfScanCompletedEffect {
    data object NavigateBack : PersonalitySelfScanCompletedEffect
}
