// Stand-in for Customer.io's push forwarding (io.customer.android:messaging-push-fcm): the two calls
// by which the app hands a push message and a new token on. Both are kept in memory.
package io.customer.messagingpush

import android.content.Context
import com.google.firebase.messaging.RemoteMessage

object CustomerIOFirebaseMessagingService {
    private val forwardedMessages = mutableListOf<RemoteMessage>()
    private val forwardedTokens = mutableListOf<String>()

    /** The messages handed on, oldest first. */
    val messages: List<RemoteMessage>
        get() = synchronized(this) { forwardedMessages.toList() }

    /** The tokens handed on, oldest first. */
    val tokens: List<String>
        get() = synchronized(this) { forwardedTokens.toList() }

    fun onMessageReceived(context: Context, remoteMessage: RemoteMessage) {
        synchronized(this) { forwardedMessages += remoteMessage }
    }

    fun onNewToken(context: Context, token: String) {
        synchronized(this) { forwardedTokens += token }
    }

    /** Forgets what was recorded (for tests). */
    fun clear() {
        synchronized(this) {
            forwardedMessages.clear()
            forwardedTokens.clear()
        }
    }
}
