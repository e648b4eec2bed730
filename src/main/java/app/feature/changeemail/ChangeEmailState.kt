/*
 * Immutable state of the change-email form; the defaults give an empty, idle form with the button
 * disabled.
 */
package app.feature.changeemail

import app.ui.UiState
import app.text.UiText

data class ChangeEmailState(
    val showLoading: Boolean = false,
    val email: String = "",
    val emailError: UiText? = null,
    val buttonEnabled: Boolean = false,
) : UiState {
    companion object
}
