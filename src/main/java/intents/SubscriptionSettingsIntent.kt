/*
 * User actions of the subscription settings screen, sent as UiEvents: back, manage, subscribe and
 * closing the customer center.
 */
package intents

import app.ui.UiEvent

sealed interface SubscriptionSettingsIntent : UiEvent {
    data object Back : SubscriptionSettingsIntent
    data object ManageSubscription : SubscriptionSettingsIntent
    data object Subscribe : SubscriptionSettingsIntent
    data object DismissCustomerCenter : SubscriptionSettingsIntent
}
