/*
 * The change-password screen's contract: the field edits, Submit, screen-open and back go to the
 * view model, and Back is its one navigation reply.
 */
package changepassword

import app.ui.UiEvent

sealed interface ChangePasswordAction : UiEvent {
    data object NavigateBack : ChangePasswordAction
    data object ScreenOpened : ChangePasswordAction
    data class PasswordChanged(val value: String) : ChangePasswordAction
    data class ConfirmPasswordChanged(val value: String) : ChangePasswordAction
    data object Submit : ChangePasswordAction
}

sealed interface ChangePasswordNavigation {
    data object Back : ChangePasswordNavigation
}
