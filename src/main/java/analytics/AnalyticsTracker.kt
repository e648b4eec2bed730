/*
 * Forwards event, user-identity and screen-view calls to the shared CustomerIO instance by
 * implementing CustomerIoManager, so callers never touch that SDK directly.
 */
package analytics

import tracking.CustomerIoManager
import io.customer.sdk.CustomerIO

class AnalyticsTracker : CustomerIoManager {
    override fun trackEvent(eventName: String) {
        CustomerIO.instance().track(eventName)
    }

    override fun identify(
        userId: String,
        email: String,
    ) {
        CustomerIO.instance().identify(userId, buildMap { put("email", email) })
    }

    override fun trackScreen(screenName: String) {
        CustomerIO.instance().screen(screenName)
    }
}
