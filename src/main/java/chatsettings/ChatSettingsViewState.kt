/*
 * Holds the subscription flag and web-search switch, both initially false.
 */
package chatsettings

import app.ui.UiState

data class ChatSettingsViewState(
    val hasSubscription: Boolean = false,
    val isWebSearchEnabled: Boolean = false
) : UiState {
    companion object
}
