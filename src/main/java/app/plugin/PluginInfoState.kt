/*
 * Plugin info screen state: one subscription flag, false by default.
 */
package app.plugin

import app.ui.UiState

data class PluginInfoState(
    val hasSubscription: Boolean = false,
) : UiState {
    companion object
}
