package analytics

import analytics.api.AppAnalytics
import ze.a_2

class AnalyticsTracker : AppAnalytics {
    override fun logEvent(eventName: String) {
        a_2.m.b().o(eventName)
    }

    override fun identify(
        userId: String,
        email: String,
    ) {
        // The email is passed as a one-entry map under the key "email".
        a_2.m.b().b(userId, buildMap { put("email", email) })
    }

    override fun logScreen(screenName: String) {
        a_2.m.b().j(screenName)
    }
}
