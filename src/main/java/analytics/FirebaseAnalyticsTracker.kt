/*
 * Implements FirebaseAnalyticsManager by sending each click and screen event to both Firebase
 * Analytics and Smartlook, using one Firebase instance obtained from the Context.
 */
package analytics

import ai.elin.app.feature.analytics.ClickEvent
import ai.elin.app.feature.analytics.ScreenEvent
import ai.elin.app.feature.analytics.toParameters
import tracking.FirebaseAnalyticsManager
import android.content.Context
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.smartlook.android.core.api.Smartlook

class FirebaseAnalyticsTracker(
    context: Context,
) : FirebaseAnalyticsManager {
    private val firebase = FirebaseAnalytics.getInstance(context)

    override fun setUserId(userId: String) {
        firebase.setUserId(userId)
    }

    override fun logClickEvent(clickEvent: ClickEvent) {
        // The pairs from toParameters are spread into a Bundle, while Smartlook receives only the
        // event name.
        firebase.logEvent(
            clickEvent.eventName,
            bundleOf(*clickEvent.toParameters().toList().toTypedArray()),
        )
        Smartlook.instance.trackEvent(clickEvent.eventName)
    }

    override fun logScreenEvent(screenEvent: ScreenEvent) {
        // The screen name serves as the Firebase event name with an empty Bundle, and Smartlook
        // also records it as a navigation entry.
        firebase.logEvent(screenEvent.screenName, bundleOf())
        Smartlook.instance.trackEvent(screenEvent.screenName)
        Smartlook.instance.trackNavigationEnter(screenEvent.screenName)
    }
}
