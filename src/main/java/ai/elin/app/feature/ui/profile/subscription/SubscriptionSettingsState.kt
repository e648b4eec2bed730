/*
 * UI state that defaults to a hidden customer center and a default SubscriptionInfo; the empty
 * companion object gives a hook for extension members.
 */
package ai.elin.app.feature.ui.profile.subscription

import app.ui.UiState

data class SubscriptionSettingsState(
    val showCustomerCenter: Boolean = false,
    val subscriptionInfo: SubscriptionInfo = SubscriptionInfo(),
) : UiState {
    companion object
}
