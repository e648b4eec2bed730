/*
 * UI state for the notifications screen: pending permission request and progress flags.
 */
package notifications2

import app.ui.UiState

data class AllowNotificationsState(
    val requestPermission: Boolean = false,
    val isProgress: Boolean = false,
) : UiState {
    companion object
}
