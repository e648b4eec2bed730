package app.toast

import app.ui.ToastData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Relays toasts from the ViewModels that show them to the root screen that draws them. A toast
 * shown while nobody observes waits in a small buffer.
 */
class ToastStore {
    private val toasts = MutableSharedFlow<ToastData>(extraBufferCapacity = 8)

    suspend fun show(toast: ToastData) = toasts.emit(toast)

    fun observe(): Flow<ToastData> = toasts.asSharedFlow()
}
