/*
 * Drives the notification settings screen. handleEvent routes each NotificationsAction to a
 * handler that records analytics, writes the stored allow-notifications setting and updates
 * NotificationsSettingsState through the copy helpers at the end. syncPermissionState reads both
 * the OS permission and the stored setting, and the screen shows notifications as enabled only
 * when both hold.
 */
package notifications

import ai.elin.app.feature.analytics.ClickEvent
import ai.elin.app.feature.analytics.ScreenEvent
import ai.elin.app.feature.data.model.domain.permissions.PermissionType
import app.analytics.ClickEventTracker
import app.analytics.ScreenEventTracker
import app.ui.BaseViewModel
import app.permissions.PermissionChecker
import app.usecase.GetAllowNotificationsUseCase
import app.usecase.UpdateNotificationTokenUseCase

class NotificationsSettingsViewModel(
    private val checkPermissionGrantedUseCase: PermissionChecker,
    private val getAllowNotificationsUseCase: GetAllowNotificationsUseCase,
    private val setAllowNotificationsUseCase: UpdateNotificationTokenUseCase,
    private val trackEventUseCase: ClickEventTracker,
    private val trackScreenEventUseCase: ScreenEventTracker,
) : BaseViewModel<
    NotificationsSettingsState,
    NotificationsAction,
    >(
    initialState = NotificationsSettingsState(),
) {

    override suspend fun handleEvent(action: NotificationsAction) {
        when (action) {
            NotificationsAction.ScreenShown -> trackNotificationsScreen()
            NotificationsAction.EnableClick -> trackEnableClick()
            is NotificationsAction.Toggle -> onToggleNotifications(action.enabled)
            is NotificationsAction.SetAllowed -> setNotificationsAllowed(action.allowed)
            NotificationsAction.SyncPermissionState -> syncPermissionState()
        }
    }

    private fun trackNotificationsScreen() {
        trackScreenEventUseCase.trackScreen(ScreenEvent.NOTIFICATIONS_SETTINGS)
    }

    private suspend fun trackEnableClick() {
        trackEventUseCase.trackClick(ClickEvent.Notifications.EnableClick)
        // The click only emits an effect; opening system settings is left to whoever collects
        // effects, and state is untouched.
        effects.emit(NotificationsUiEvent.OpenSystemSettings)
    }

    private suspend fun onToggleNotifications(enabled: Boolean) {
        if (!enabled) {
            trackEventUseCase.trackClick(ClickEvent.Notifications.ToggleOff)
            // Turning off writes false regardless of permission and clears only
            // notificationsEnabled, leaving hasPermissions and showPermissions as they were.
            setAllowNotificationsUseCase(false)
            update { resetState() }
        } else {
            trackEventUseCase.trackClick(ClickEvent.Notifications.ToggleOn)
            // Turning on without permission stores nothing and only sets showPermissions, so
            // notificationsEnabled stays false.
            if (currentState.hasPermissions) {
                setAllowNotificationsUseCase(true)
                update { enableNotifications() }
            } else {
                update { showPermissionPrompt() }
            }
        }
    }

    private suspend fun setNotificationsAllowed(allowed: Boolean) {
        // State changes first, then the same value is stored; hasPermissions follows allowed, so
        // SetAllowed(false) also marks permission as missing.
        update { withPermissions(allowed) }
        setAllowNotificationsUseCase(allowed)
    }

    private suspend fun syncPermissionState() {
        val hasPermission = checkPermissionGrantedUseCase(PermissionType.NOTIFICATIONS)
        val isAllowed = getAllowNotificationsUseCase()
        // Example: stored allowed true but permission false gives notificationsEnabled false and
        // hasPermissions false, and the check below then stores false.
        update { withNotificationsAllowed(isAllowed, hasPermission) }
        // Turn the stored setting off while the permission is missing.
        if (isAllowed && !hasPermission) {
            setAllowNotificationsUseCase(false)
        }
    }

    private fun NotificationsSettingsState.enableNotifications() =
        copy(notificationsEnabled = true)

    private fun NotificationsSettingsState.showPermissionPrompt() = copy(showPermissions = true)

    private fun NotificationsSettingsState.resetState() = copy(notificationsEnabled = false)

    /**
     * Hides the permission prompt while setting enabled and permission to the same value.
     */
    private fun NotificationsSettingsState.withPermissions(
        isAllowed: Boolean
    ) = copy(notificationsEnabled = isAllowed,
        hasPermissions = isAllowed,
        showPermissions = false)

    /**
     * Enabled only when both the stored setting and the permission hold; showPermissions is left
     * as it was.
     */
    private fun NotificationsSettingsState.withNotificationsAllowed(
        isAllowed: Boolean,
        hasPermission: Boolean,
    ) = copy(
        notificationsEnabled = isAllowed && hasPermission,
        hasPermissions = hasPermission
    )
}
