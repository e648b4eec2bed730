package app.store

import app.ui.ChatOpenerEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The app's snackbars: use cases show them and the root navigation observes them. A snackbar
 * shown while nobody observes is dropped.
 */
class SnackbarStore {
    private val snackbars = MutableSharedFlow<ChatOpenerEvent>(extraBufferCapacity = 8)

    suspend fun show(data: ChatOpenerEvent) = snackbars.emit(data)

    fun observe(): Flow<ChatOpenerEvent> = snackbars.asSharedFlow()
}
