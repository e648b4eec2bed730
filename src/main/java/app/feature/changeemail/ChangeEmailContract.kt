package app.feature.changeemail

import app.ui.UiEvent

internal sealed interface ChangeEmailIntent : UiEvent {
    data object ScreenShown : ChangeEmailIntent
    data object CloseClicked : ChangeEmailIntent
    data class EmailChanged(val email: String) : ChangeEmailIntent
    data object SubmitClicked : ChangeEmailIntent
}

internal sealed interface ChangeEmailEffect {
    data object Close : ChangeEmailEffect
}
