package notifications

/**
 * Gets the device's push token from Firebase Cloud Messaging (firebase/FirebaseTokenFetcher).
 */
interface FirebaseNotificationManager {
    fun fetchToken(result: (String) -> Unit)
}
