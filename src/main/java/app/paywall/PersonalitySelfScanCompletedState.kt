/*
 * Carries a single subscription flag, false by default, as UI state.
 */
package app.paywall

import app.ui.UiState

data class PersonalitySelfScanCompletedState(val hasSubscription: Boolean = false) : UiState {
    companion object
}
