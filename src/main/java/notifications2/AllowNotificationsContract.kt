package notifications2

import app.ui.UiEvent

/** What the allow-notifications screen tells [AllowNotificationsViewModel]. */
sealed interface AllowNotificationsAction : UiEvent {
    data object Shown : AllowNotificationsAction
    data object Opened : AllowNotificationsAction
    data object Dismiss : AllowNotificationsAction
    data object Click : AllowNotificationsAction
    data object Onboarding : AllowNotificationsAction
    data class SetAllow(val allow: Boolean) : AllowNotificationsAction
}

/** What [AllowNotificationsViewModel] asks the allow-notifications screen to do once. */
sealed interface AllowNotificationsEvent {
    /** Ask the system for the notification permission. */
    data object Show : AllowNotificationsEvent
    data object SetAllowNotifications : AllowNotificationsEvent
}
