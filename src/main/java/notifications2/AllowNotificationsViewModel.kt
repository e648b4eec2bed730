/*
 * Turns the notifications-permission screen's actions into analytics calls, state updates, one-off
 * effects and use case calls. Allow clicks and onboarding-continue clicks emit the same Show
 * effect and differ only in the click event tracked. Dismiss and a denied result both clear
 * requestPermission, while a granted result emits SetAllowNotifications and then updates the token
 * through its use case. Showing the screen saves a shown flag, and opening it tracks a screen
 * event.
 */
package notifications2

import app.ui.BaseViewModel
import app.ui.UiEvent
import ai.elin.app.feature.analytics.ClickEvent
import ai.elin.app.feature.analytics.ScreenEvent
import app.analytics.ClickEventTracker
import app.analytics.ScreenEventTracker
import app.usecase.SaveAllowNotificationsUseCase
import app.usecase.UpdateNotificationTokenUseCase

class AllowNotificationsViewModel(
    private val trackEventUseCase: ClickEventTracker,
    private val trackScreenEventUseCase: ScreenEventTracker,
    private val setAllowNotificationsShownUseCase: SaveAllowNotificationsUseCase,
    private val setAllowNotificationsUseCase: UpdateNotificationTokenUseCase,
) : BaseViewModel<AllowNotificationsState, UiEvent>(
    initialState = AllowNotificationsState(),
) {
    override suspend fun handleEvent(event: UiEvent) {
        // The unchecked cast assumes the screen only sends AllowNotificationsAction, so any other
        // event fails here.
        handleAction(event as AllowNotificationsAction)
    }

    private suspend fun handleAction(action: AllowNotificationsAction) {
        when (action) {
            AllowNotificationsAction.Shown -> setAllowNotificationsShown()
            AllowNotificationsAction.Opened -> trackOnboardingScreen()
            AllowNotificationsAction.Dismiss -> dismissOnboarding()
            AllowNotificationsAction.Click -> emitAndTrackClick()
            AllowNotificationsAction.Onboarding -> emitAndTrackOnboarding()
            is AllowNotificationsAction.SetAllow -> setAllowNotifications(action.allow)
        }
    }

    private fun dismissOnboarding() {
        // Dismiss clears requestPermission, and the dismiss click is tracked after the state update.
        update { withPermissionDenied() }
        trackEventUseCase.trackClick(ClickEvent.AllowNotifications.Dismiss)
    }

    private fun AllowNotificationsState.withPermissionRequested() = copy(
        requestPermission = true,
    )

    private fun AllowNotificationsState.withPermissionDenied() = copy(
        requestPermission = false,
    )

    private suspend fun emitAndTrackClick() {
        // The Show effect is emitted before the click is recorded, so tracking only runs after
        // emit returns.
        effects.emit(AllowNotificationsEvent.Show)
        trackEventUseCase.trackClick(ClickEvent.AllowNotifications.Allow)
    }

    private suspend fun emitAndTrackOnboarding() {
        effects.emit(AllowNotificationsEvent.Show)
        trackEventUseCase.trackClick(ClickEvent.AllowNotifications.OnboardingContinue)
    }

    @Suppress("KotlinConstantConditions")
    private suspend fun setAllowNotifications(allow: Boolean) {
        // True emits the SetAllowNotifications effect and then passes true to the token use case.
        // False only resets requestPermission, with no effect and no tracking.
        when (allow) {
            true -> {
                effects.emit(AllowNotificationsEvent.SetAllowNotifications)
                setAllowNotificationsUseCase(true)
            }

            false -> {
                update { withPermissionDenied() }
            }
        }
    }

    private fun trackOnboardingScreen() {
        trackScreenEventUseCase.trackScreen(ScreenEvent.NOTIFICATIONS_ONBOARDING)
    }

    private suspend fun setAllowNotificationsShown() {
        // Passes true to the save use case and leaves state unchanged.
        setAllowNotificationsShownUseCase(true)
    }
}
