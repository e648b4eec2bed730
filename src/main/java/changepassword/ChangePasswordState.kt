/*
 * Immutable change-password form state: both field texts, their errors, the loading flag, and
 * whether submit is enabled.
 */
package changepassword

import app.ui.UiState
import app.text.ErrorText

data class ChangePasswordState(
    val loading: Boolean = false,
    val buttonEnabled: Boolean = false,
    val password: String = "",
    val confirmPassword: String = "",
    val passwordError: ErrorText? = null,
    val confirmPasswordError: ErrorText? = null,
) : UiState {

    companion object {
    }
}
