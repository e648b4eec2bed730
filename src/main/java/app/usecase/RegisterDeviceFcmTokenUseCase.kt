/*
 * Registers a push token with the backend only when an access token is loaded and, unless
 * skipNotificationCheck is true, the stored preference allows notifications. A null or empty token
 * makes it ask FirebaseNotificationManager for one and submit it from a new IO coroutine in the
 * callback, so invoke returns before that submission. Every error is logged rather than thrown.
 */
package app.usecase

import auth.AuthenticationContract
import co.touchlab.kermit.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.api.ElinApiManager
import notifications.FirebaseNotificationManager

/**
 * Use case to register device FCM token with backend
 */
class RegisterDeviceFcmTokenUseCase(
    private val elinApiManager: ElinApiManager,
    private val authenticationContract: AuthenticationContract,
    private val firebaseNotificationManager: FirebaseNotificationManager,
    private val getAllowNotificationsUseCase: GetAllowNotificationsUseCase
) : suspend (String?, Boolean) -> Unit {
    override suspend operator fun invoke(fcmToken: String?, skipNotificationCheck: Boolean) {
        try {
            val authToken = authenticationContract.loadAccessToken()
            if (authToken.isNullOrEmpty()) {
                return
            }

            // Skipping lets a caller register right after saving the preference.
            if (!skipNotificationCheck && !getAllowNotificationsUseCase()) {
                return
            }

            if (fcmToken.isNullOrEmpty()) {
                // No token given: ask Firebase for one and submit it once delivered
                firebaseNotificationManager.fetchToken { token ->
                    CoroutineScope(Dispatchers.IO).launch {
                        // This coroutine belongs to no caller scope, so its failures are caught
                        // only by submitToken's own try, not by invoke's.
                        submitToken(token)
                    }
                }

                return
            }

            submitToken(fcmToken)

        } catch(e: Exception) {
            Logger.e { "Register FCM token error: ${e.message}" }
        }
    }

    private suspend fun submitToken(fcmToken: String) {
        try {
            elinApiManager.submitToken(fcmToken)

        } catch(e: Exception) {
            Logger.e { "Submit FCM token error: ${e.message}" }
        }
    }
}
