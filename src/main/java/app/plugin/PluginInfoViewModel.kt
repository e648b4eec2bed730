/*
 * Drives the plugin info screen by keeping the subscription flag in state and turning each action
 * into analytics, a one-off effect or a paywall request. The paywall action reads the current
 * state, so a subscribed user gets an already-subscribed effect instead of the paywall.
 */
package app.plugin

import ai.elin.app.feature.analytics.ClickEvent
import ai.elin.app.feature.analytics.ScreenEvent
import androidx.lifecycle.viewModelScope
import app.analytics.ClickEventTracker
import app.analytics.ScreenEventTracker
import app.ui.BaseViewModel
import app.billing.usecase.ShowPaywallUseCase
import app.session.ObserveUserUseCase
import kotlinx.coroutines.launch

class PluginInfoViewModel(
    private val observeUserSubscriptionUseCase: ObserveUserUseCase,
    private val showPaywallUseCase: ShowPaywallUseCase,
    private val trackEventUseCase: ClickEventTracker,
    private val trackScreenEventUseCase: ScreenEventTracker,
) : BaseViewModel<PluginInfoState, PluginInfoAction>(PluginInfoState()) {

    /**
     * Runs in viewModelScope, so it is cancelled with the view model; until the first success
     * arrives, the flag stays false and OpenPaywall goes to the paywall.
     */
    init {
        viewModelScope.launch {
            execute(observeUserSubscriptionUseCase) {
                onSuccess { sub ->
                    update { copy(hasSubscription = sub) }
                }
            }
        }
    }

    override suspend fun handleEvent(action: PluginInfoAction) {
        when (action) {
            PluginInfoAction.ScreenView -> trackScreenView()
            PluginInfoAction.Click -> trackClickAndNotify()
            PluginInfoAction.OpenPaywall -> openPaywall()
        }
    }

    private fun trackScreenView() {
        trackScreenEventUseCase.trackScreen(ScreenEvent.PLUGIN_INFO)
    }

    /**
     * The Notify effect is emitted before the click is tracked.
     */
    private suspend fun trackClickAndNotify() {
        effects.emit(PluginInfoEffect.Notify)
        trackEventUseCase.trackClick(ClickEvent.PluginInfo.Notify)
    }

    private suspend fun openPaywall() {
        // For a subscriber, the click and effect are recorded and the early return skips both the
        // paywall and the OpenPaywall click event.
        if (currentState.hasSubscription) {
            trackEventUseCase.trackClick(ClickEvent.PluginInfo.AlreadySubscribed)
            effects.emit(PluginInfoEffect.ShowAlreadySubscribed)
            return
        }

        // The paywall is tagged as opened from the plugin screen, and the OpenPaywall click is
        // tracked only after this call returns.
        showPaywallUseCase(
            showPaywall = true,
            openedFrom = ClickEvent.Paywall.Open.OpenFrom.PLUGIN,
        )
        trackEventUseCase.trackClick(ClickEvent.PluginInfo.OpenPaywall)
    }
}
