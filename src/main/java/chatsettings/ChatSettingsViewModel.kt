/*
 * Turns chat-settings screen events into state updates, toasts and one-off effects. On Start it
 * observes the cached user, copying its search setting into isWebSearchEnabled, and the
 * subscription status, stored as hasSubscription. Toggling web search reads hasSubscription:
 * without it the paywall opens, and with it the switch flips at once and is reverted if saving
 * fails. A toggle that arrives before the subscription status does sees the default false and
 * opens the paywall.
 */
package chatsettings

import app.ui.BaseViewModel
import co.touchlab.kermit.Logger
import ai.elin.app.feature.analytics.ClickEvent
import ai.elin.app.feature.analytics.ScreenEvent
import app.analytics.ClickEventTracker
import app.analytics.ScreenEventTracker
import app.billing.usecase.ShowPaywallUseCase
import app.error.ErrorDialogMapper.resolveErrorTitle
import app.session.ObserveCachedUserUseCase
import app.session.ObserveUserUseCase
import app.session.UpdateUserSettingsUseCase
import app.toast.ShowToastUseCase
import androidx.lifecycle.viewModelScope
import app.text.ErrorText
import kotlinx.coroutines.launch
import result.Result

class ChatSettingsViewModel(
    private val showToastUseCase: ShowToastUseCase,
    private val observeUserSubscriptionUseCase: ObserveUserUseCase,
    private val observeUserUseCase: ObserveCachedUserUseCase,
    private val showPaywallUseCase: ShowPaywallUseCase,
    private val trackScreenEventUseCase: ScreenEventTracker,
    private val trackEventUseCase: ClickEventTracker,
    private val updateUserSettingsUseCase: UpdateUserSettingsUseCase,
) : BaseViewModel<ChatSettingsViewState, ChatSettingsEvent>(
    initialState = ChatSettingsViewState(),
) {
    private val logger = Logger.withTag("ChatSettingsViewModel")

    /**
     * Each event maps to exactly one handler; only WebSearchToggled carries data, its enabled
     * flag.
     */
    override suspend fun handleEvent(action: ChatSettingsEvent) {
        when (action) {
            ChatSettingsEvent.ScreenViewed -> trackScreenView()
            ChatSettingsEvent.Start -> onStart()
            ChatSettingsEvent.OpenSettings -> trackAndEmitOpenSettings()
            is ChatSettingsEvent.WebSearchToggled -> saveWebSearchEnabled(action.enabled)
        }
    }

    private fun onStart() {
        observeUser()
        observeSubscription()
    }

    private fun observeUser() {
        execute(observeUserUseCase) {
            // A null user or a missing setting reads as search disabled.
            onSuccess { user ->
                update { copy(isWebSearchEnabled = user?.setting?.search ?: false) }
            }
            onError { showToast(resolveErrorTitle(it)) }
        }
    }

    private fun observeSubscription() {
        // hasSubscription is only set in this class by the observation below, so once it is true,
        // later Start events do not observe again.
        if (currentState.hasSubscription) return
        execute(observeUserSubscriptionUseCase) {
            onSuccess { hasSubscription -> update { copy(hasSubscription = hasSubscription) } }
        }
    }

    private fun trackScreenView() {
        trackScreenEventUseCase.trackScreen(ScreenEvent.CHAT_SETTINGS)
    }

    private suspend fun trackAndEmitOpenSettings() {
        trackEventUseCase.trackClick(ClickEvent.ChatSettings.OpenSettings)
        effects.emit(ChatSettingsEffect.OpenSettings)
    }

    suspend fun saveWebSearchEnabled(enabled: Boolean) {
        // Web search needs a subscription; without one the paywall is shown instead
        if (!currentState.hasSubscription) {
            // The locked path returns before touching state or the stored setting, so the switch
            // keeps its previous value.
            trackEventUseCase.trackClick(ClickEvent.ChatSettings.WebSearchLocked)
            showPaywallUseCase(true, ClickEvent.Paywall.Open.OpenFrom.CHAT_SETTINGS)
            return
        }
        // The new value shows before the save completes.
        update { copy(isWebSearchEnabled = enabled) }
        val result =
            updateUserSettingsUseCase(
                UpdateUserSettingsUseCase.SettingsAction.UpdateSearch(enabled),
            )
        if (result is Result.Failure) {
            // Roll back the optimistic state change
            update { copy(isWebSearchEnabled = !enabled) }
            // For example, enabling sets true, a failed save sets it back to false and then shows
            // the error.
            showToast(resolveErrorTitle(result.error))
        }
        // Tracked whether or not the save failed.
        trackEventUseCase.trackClick(ClickEvent.ChatSettings.WebSearchToggled)
    }

    /**
     * Launched on its own coroutine so callers never wait on the toast; a failure to show it is
     * only logged.
     */
    private fun showToast(dialog: ErrorText) {
        viewModelScope.launch {
            val result =
                showToastUseCase.show(
                    ShowToastUseCase.Args(
                        text = dialog,
                    ),
                )
            if (result is Result.Failure) {
                logger.e(result.error) { "Error showing toast" }
            }
        }
    }
}
