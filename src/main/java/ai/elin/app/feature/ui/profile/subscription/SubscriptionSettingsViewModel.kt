package ai.elin.app.feature.ui.profile.subscription

import app.billing.usecase.GetSubscriptionInfoUseCase
import app.billing.usecase.ShowPaywallUseCase
import app.ui.BaseViewModel
import intents.SubscriptionSettingsIntent
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Shows the plan from billing; an active plan is managed in billing's customer center, and without
 * one Subscribe opens the paywall. The plan is read again when the customer center closes.
 */
class SubscriptionSettingsViewModel(
    private val getSubscriptionInfoUseCase: GetSubscriptionInfoUseCase,
    private val showPaywallUseCase: ShowPaywallUseCase,
) : BaseViewModel<SubscriptionSettingsState, SubscriptionSettingsIntent>(SubscriptionSettingsState()) {

    init {
        viewModelScope.launch { loadSubscriptionInfo() }
    }

    override suspend fun handleEvent(event: SubscriptionSettingsIntent) {
        when (event) {
            SubscriptionSettingsIntent.Back -> effects.emit(SubscriptionSettingsEffect.NavigateBack)
            SubscriptionSettingsIntent.ManageSubscription -> update { copy(showCustomerCenter = true) }
            SubscriptionSettingsIntent.Subscribe -> showPaywallUseCase(true, null)
            SubscriptionSettingsIntent.DismissCustomerCenter -> {
                update { copy(showCustomerCenter = false) }
                loadSubscriptionInfo()
            }
        }
    }

    private suspend fun loadSubscriptionInfo() {
        val info = getSubscriptionInfoUseCase()
        update { copy(subscriptionInfo = info) }
    }
}

sealed interface SubscriptionSettingsEffect {
    data object NavigateBack : SubscriptionSettingsEffect
}
