package app.toast

import app.ui.ToastData
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Relays toasts from the ViewModels that show them to the root screen that draws them. A toast
 * shown while nobody observes waits in a small buffer.
 */
class ToastStore {
    private val toasts = Channel<ToastData>(capacity = 8)

    suspend fun show(toast: ToastData) = toasts.send(toast)

    fun observe(): Flow<ToastData> = toasts.receiveAsFlow()
}
