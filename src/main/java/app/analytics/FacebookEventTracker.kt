/*
 * Logs Facebook events through the manager only while the platform config enables Facebook events.
 * Invoking the object as a function does the same as calling trackEvent.
 */
package app.analytics

import platform.Platform
import tracking.FacebookEvent
import tracking.FacebookManager

class FacebookEventTracker(
    private val facebookManager: FacebookManager,
    private val platform: Platform,
) : (FacebookEvent) -> Unit {
    override fun invoke(facebookEvent: FacebookEvent) {
        trackEvent(facebookEvent)
    }

    fun trackEvent(facebookEvent: FacebookEvent) {
        if (!platform.config().isFacebookEventsEnabled) return
        facebookManager.logEvent(facebookEvent)
    }
}
