/*
 * Implements FacebookManager with one Facebook AppEventsLogger, created from the given Context;
 * events are logged by name only and are sent when flush is called.
 */
package analytics

import tracking.FacebookEvent
import tracking.FacebookManager
import android.content.Context
import com.facebook.appevents.AppEventsLogger

class FacebookAnalytics(
    context: Context,
) : FacebookManager {
    private val logger = AppEventsLogger.newLogger(context)

    override fun logEvent(facebookEvent: FacebookEvent) {
        logger.logEvent(facebookEvent.eventName)
    }

    override fun flush() {
        logger.flush()
    }

    override fun setUserEmail(email: String) {
        // Only the email is passed; every other user-data field is null.
        AppEventsLogger.setUserData(
            email,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
        )
    }
}
