package app.toast

import app.ui.ToastData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/** The toasts to show: each one shown goes to whoever observes at that moment. */
class ToastStore {
    private val toasts = MutableSharedFlow<ToastData>(extraBufferCapacity = 8)

    suspend fun show(toast: ToastData) {
        toasts.emit(toast)
    }

    fun observe(): Flow<ToastData> = toasts
}
