package app.toast

import app.ui.ToastData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The app's toasts: use cases show them and the root screen observes them. A toast shown while
 * nobody observes is dropped.
 */
class ToastStore {
    private val toasts = MutableSharedFlow<ToastData>(extraBufferCapacity = 8)

    suspend fun show(data: ToastData) = toasts.emit(data)

    fun observe(): Flow<ToastData> = toasts.asSharedFlow()
}
