/*
 * Handles one paywall decision. It marks the intro paywall as shown, logs a shown or skipped event
 * to both Facebook and click analytics, and makes sure RevenueCat is configured. It then pushes
 * the flag to the paywall store, which feeds the flow exposed by PaywallScreenProvider.
 */
package app.billing.usecase

import ai.elin.app.feature.analytics.ClickEvent
import app.analytics.ClickEventTracker
import app.analytics.FacebookEventTracker
import com.revenuecat.purchases.kmp.Purchases
import paywall.PaywallStore
import tracking.FacebookEvent

class ShowPaywallUseCase(
    private val initRevenueCatUseCase: InitRevenueCatUseCase,
    private val logFacebookEventUseCase: FacebookEventTracker,
    private val paywallStore: PaywallStore,
    private val setIntroPaywallShowedUseCase: SetIntroPaywallShowedUseCase,
    private val trackEventUseCase: ClickEventTracker,
) : suspend (Boolean, ClickEvent.Paywall.Open.OpenFrom?) -> Unit {
    override suspend fun invoke(
        showPaywall: Boolean,
        openedFrom: ClickEvent.Paywall.Open.OpenFrom?,
    ) {
        // This runs even when showPaywall is false, so a skipped paywall also counts as shown.
        setIntroPaywallShowedUseCase()
        val eventType =
            if (showPaywall) {
                FacebookEvent.PaywallShown
            } else {
                FacebookEvent.PaywallSkipped
            }
        val paywallEvent =
            if (showPaywall) {
                ClickEvent.Paywall.Open(
                    openFrom = openedFrom ?: ClickEvent.Paywall.Open.OpenFrom.CLOSED,
                )
            } else {
                ClickEvent.Paywall.Skipped
            }
        logFacebookEventUseCase.trackEvent(eventType)
        trackEventUseCase.trackClick(paywallEvent)
        // InitRevenueCatUseCase swallows its errors and returns early without a user, so setShown
        // still runs if the SDK stays unconfigured.
        if (!Purchases.isConfigured) {
            initRevenueCatUseCase()
        }
        paywallStore.setShown(showPaywall)
    }
}
