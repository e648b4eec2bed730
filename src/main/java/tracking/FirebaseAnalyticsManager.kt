package tracking

import ai.elin.app.feature.analytics.ClickEvent
import ai.elin.app.feature.analytics.ScreenEvent

/**
 * Sends clicks, screens and the user's id to Firebase Analytics.
 */
interface FirebaseAnalyticsManager {
    fun logClickEvent(clickEvent: ClickEvent)

    fun logScreenEvent(screenEvent: ScreenEvent)

    fun setUserId(userId: String)
}
