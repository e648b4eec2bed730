package notifications

/**
 * Hands out this install's push token; [fetchToken] calls back once the token is known.
 */
interface FirebaseNotificationManager {
    fun fetchToken(result: (String) -> Unit)
}
