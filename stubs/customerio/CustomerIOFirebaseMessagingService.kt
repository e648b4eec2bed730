// Stand-in for Customer.io's push forwarding (io.customer.android:messaging-push-fcm): the two calls
// by which the app hands a push message and a new token on. Both are kept in memory. A message with
// a "title" is shown as a notification (text from "body") whose tap opens the app's launcher
// activity with the message's "link" as its data and all of the message's pairs as extras.
package io.customer.messagingpush

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.net.Uri
import com.google.firebase.messaging.RemoteMessage

object CustomerIOFirebaseMessagingService {
    private const val CHANNEL = "push"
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
        val title = remoteMessage.data["title"] ?: return
        val open = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        remoteMessage.data["link"]?.let { open.data = Uri.parse(it) }
        remoteMessage.data.forEach { (key, value) -> open.putExtra(key, value) }
        val id = synchronized(this) { forwardedMessages.size }
        val manager = context.getSystemService(NotificationManager::class.java)!!
        manager.createNotificationChannel(NotificationChannel(CHANNEL, "Push", NotificationManager.IMPORTANCE_DEFAULT))
        val notification = Notification.Builder(context, CHANNEL)
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle(title)
            .setContentText(remoteMessage.data["body"])
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(context, id, open, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
            .build()
        manager.notify(id, notification)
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
