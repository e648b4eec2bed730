/*
 * Records a screen view in Firebase and then in Customer.io by screen name. It does nothing while
 * the platform config has analytics disabled, and it reads the config on every call.
 */
package app.analytics

import ai.elin.app.feature.analytics.ScreenEvent
import platform.Platform
import tracking.CustomerIoManager
import tracking.FirebaseAnalyticsManager

class ScreenEventTracker(
    private val customerIoManager: CustomerIoManager,
    private val firebaseAnalytics: FirebaseAnalyticsManager,
    private val platform: Platform,
) : (ScreenEvent) -> Unit {
    override fun invoke(screenEvent: ScreenEvent) = trackScreen(screenEvent)

    fun trackScreen(screenEvent: ScreenEvent) {
        if (!platform.config().analyticsEnabled) return

        firebaseAnalytics.logScreenEvent(screenEvent)

        customerIoManager.trackScreen(screenEvent.screenName)
    }
}
