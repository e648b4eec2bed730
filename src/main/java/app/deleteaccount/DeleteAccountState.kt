/*
 * State for the delete-account screen: a loading flag and whether the user has a subscription.
 */
package app.deleteaccount

import app.ui.UiState

data class DeleteAccountState(
    val loading: Boolean = false,
    val hasSubscription: Boolean = false,
) : UiState {
    companion object {
        fun initial() = DeleteAccountState()
    }
}
