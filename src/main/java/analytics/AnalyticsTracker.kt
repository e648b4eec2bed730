package analytics

import analytics.api.AppAnalytics
import io.customer.sdk.CustomerIO

class AnalyticsTracker : AppAnalytics {
    override fun logEvent(eventName: String) {
        CustomerIO.instance().track(eventName)
    }

    override fun identify(
        userId: String,
        email: String,
    ) {
        // The email is passed as a one-entry map under the key "email".
        CustomerIO.instance().identify(userId, buildMap { put("email", email) })
    }

    override fun logScreen(screenName: String) {
        CustomerIO.instance().screen(screenName)
    }
}
