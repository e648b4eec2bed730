/*
 * Holds the notification settings screen state, with every flag starting false by default.
 */
package notifications

import app.ui.UiState

data class NotificationsSettingsState(
    val notificationsEnabled: Boolean = false,
    val hasPermissions: Boolean = false,
    val showPermissions: Boolean = false
) : UiState {
    companion object
}
