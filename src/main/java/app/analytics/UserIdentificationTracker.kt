/*
 * Identifies a user to the tracking services: Facebook gets the email, Firebase gets the id as a
 * string, and Customer.io gets both through the identifier class.
 */
package app.analytics

import ai.elin.app.persistence.data.model.user.User
import platform.Platform
import tracking.FacebookManager
import tracking.FirebaseAnalyticsManager

class UserIdentificationTracker(
    private val facebookManager: FacebookManager,
    private val firebaseAnalytics: FirebaseAnalyticsManager,
    private val customerIoIdentifier: CustomerIoIdentifier,
    private val platform: Platform,
) : suspend (User) -> Unit {
    suspend fun identifyUser(user: User) {
        /**
         * Identify user in third party libraries (if enabled) for event tracking.
         */

        if (platform.config().isFacebookEventsEnabled) {
            facebookManager.setUserEmail(user.email)
        }

        if (platform.config().analyticsEnabled) {
            firebaseAnalytics.setUserId(user.id.toString())
        }

        // Unlike the two calls above, this one checks no config flag, so Customer.io gets the user
        // even with analytics and Facebook events turned off.
        customerIoIdentifier.identify(user.id.toString(), user.email)
    }

    override suspend fun invoke(user: User) = identifyUser(user)
}
