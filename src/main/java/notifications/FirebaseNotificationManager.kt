package notifications

/** Gives the device's push token. */
interface FirebaseNotificationManager {
    fun fetchToken(result: (String) -> Unit)
}
