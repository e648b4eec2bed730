/*
 * Immutable UI state holding paywall visibility and subscription flags, both false by default.
 */
package app.root

import app.ui.UiState

data class RootState(
    val showPaywall: Boolean = false,
    val hasSubscription: Boolean = false,
) : UiState {
    companion object
}
