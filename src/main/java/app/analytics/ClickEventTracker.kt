/*
 * Sends each click event to Firebase and then to Customer.io by its event name, but only while the
 * platform config has analytics enabled. It can be called directly or as a plain function.
 */
package app.analytics

import ai.elin.app.feature.analytics.ClickEvent
import platform.Platform
import tracking.CustomerIoManager
import tracking.FirebaseAnalyticsManager

class ClickEventTracker(
    private val customerIoManager: CustomerIoManager,
    private val firebaseAnalytics: FirebaseAnalyticsManager,
    private val platform: Platform,
) : (ClickEvent) -> Unit {
    override fun invoke(clickEvent: ClickEvent) = trackClick(clickEvent)

    fun trackClick(clickEvent: ClickEvent) {
        if (!platform.config().analyticsEnabled) return

        firebaseAnalytics.logClickEvent(clickEvent)

        customerIoManager.trackEvent(clickEvent.eventName)
    }
}
