package tracking

/**
 * Sends event and screen names and the user's identity to Customer.io.
 */
interface CustomerIoManager {
    fun trackEvent(eventName: String)

    fun trackScreen(screenName: String)

    fun identify(userId: String, email: String)
}
