package tracking

/**
 * Sends app events and the user's email to Facebook.
 */
interface FacebookManager {
    fun logEvent(facebookEvent: FacebookEvent)

    fun flush()

    fun setUserEmail(email: String)
}
