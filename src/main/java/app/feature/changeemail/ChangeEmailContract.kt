/*
 * Declares the change-email screen's intents, sent through the UiEvent type, and its one Close
 * effect.
 */
package app.feature.changeemail

import app.ui.UiEvent

sealed interface ChangeEmailIntent : UiEvent {
    data object ScreenShown : ChangeEmailIntent
    data object CloseClicked : ChangeEmailIntent
    data class EmailChanged(val email: String) : ChangeEmailIntent
    data object SubmitClicked : ChangeEmailIntent
}

sealed interface ChangeEmailEffect {
    data object Close : ChangeEmailEffect
}
