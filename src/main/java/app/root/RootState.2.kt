package app.root

import base.UiState

/**
 * Empty companion lets extension functions target RootState.Companion.
 */
data class RootState(
    val showPaywall: Boolean = false,
    val hasSubscription: Boolean = false,
) : UiState {
    companion object
}
