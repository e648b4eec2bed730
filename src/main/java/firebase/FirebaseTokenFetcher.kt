/*
 * Requests the current Firebase Cloud Messaging token and passes it to the callback only when the
 * task succeeds.
 */
package firebase

import com.google.firebase.messaging.FirebaseMessaging
import notifications.FirebaseNotificationManager

class FirebaseTokenFetcher : FirebaseNotificationManager {

    override fun fetchToken(result: (String) -> Unit) {
        FirebaseMessaging.getInstance().token.addOnSuccessListener {
            result(it)
        }
    }
}
