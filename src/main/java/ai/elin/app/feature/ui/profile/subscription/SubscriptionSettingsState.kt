package ai.elin.app.feature.ui.profile.subscription

import Lf.d_2

/**
 * All fields default, so SubscriptionSettingsState() is the initial state with the customer center
 * hidden.
 */
data class SubscriptionSettingsState(
    val showCustomerCenter: Boolean = false,
    val subscriptionInfo: SubscriptionInfo = SubscriptionInfo(),
) : d_2 {
    companion object
}
