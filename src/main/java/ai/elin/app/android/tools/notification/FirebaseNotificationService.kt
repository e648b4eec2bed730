/*
 * Receives Firebase Cloud Messaging callbacks and forwards each message and each new token to the
 * Customer.io push SDK. A new token is also passed to RegisterDeviceFcmTokenUseCase, which is
 * resolved lazily from the Koin scope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package ai.elin.app.android.tools.notification

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.customer.messagingpush.CustomerIOFirebaseMessagingService
import java.util.concurrent.atomic.AtomicInteger
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.getKoinScope
import app.usecase.RegisterDeviceFcmTokenUseCase

class FirebaseNotificationService : FirebaseMessagingService() {

    /**
     * SYNCHRONIZED lazy means the use case is fetched from Koin at most once, on first use, even
     * if callbacks arrive on different threads.
     */
    private val repository: RegisterDeviceFcmTokenUseCase by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<RegisterDeviceFcmTokenUseCase>()
    }

    private val idCounter = AtomicInteger(1)

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        CustomerIOFirebaseMessagingService.onMessageReceived(this, remoteMessage)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        CustomerIOFirebaseMessagingService.onNewToken(this, token)
        // onNewToken is called on a background worker thread, so the registration finishes before the service can stop.
        runBlocking(Dispatchers.Default) {
            repository(token, false)
        }
    }
}
