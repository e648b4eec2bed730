/*
 * Holds the immutable state of the login screen: a loading flag for each sign-in button and for
 * account creation and password reset, the entered credentials, an optional error text per field,
 * and an optional legacy login sheet.
 */
package app.login

import app.ui.UiState
import ai.elin.app.feature.data.model.ui.LegacyLoginSheetState
import app.text.ErrorText

public data class LoginViewState(
    val isGoogleButtonLoading: Boolean = false,
    val isAppleButtonLoading: Boolean = false,
    val isLegacySignInButtonLoading: Boolean = false,
    val email: String = "",
    val password: String = "",
    val emailError: ErrorText? = null,
    val passwordError: ErrorText? = null,
    val createAccountError: ErrorText? = null,
    val passwordConfirmError: ErrorText? = null,
    val loginSheetState: LegacyLoginSheetState? = null,
    val passwordConfirm: String = "",
    val isResetPasswordProgress: Boolean = false,
    val isCreateAccountLoading: Boolean = false,
) : UiState {
    public companion object {
        /**
         * Returns a state with every field at its default: nothing loading, empty strings, no
         * errors and no sheet.
         */
        public fun empty(): LoginViewState = LoginViewState()
    }
}
