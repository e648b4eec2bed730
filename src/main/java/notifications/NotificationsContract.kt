/*
 * Defines the actions a notifications screen sends to its view model as UiEvent, and the single
 * NotificationsUiEvent it can get back, OpenSystemSettings.
 */
package notifications

import app.ui.UiEvent

sealed interface NotificationsAction : UiEvent {
    data object ScreenShown : NotificationsAction
    data object EnableClick : NotificationsAction
    data class Toggle(val enabled: Boolean) : NotificationsAction
    /** The answer of the permission prompt. */
    data class SetAllowed(val allowed: Boolean) : NotificationsAction
    data object SyncPermissionState : NotificationsAction
}

sealed interface NotificationsUiEvent {
    data object OpenSystemSettings : NotificationsUiEvent
}
