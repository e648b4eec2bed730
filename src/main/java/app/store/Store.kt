package app.store

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds the last value saved (a pending deep-link destination) for those who observe it.
 */
class Store {
    private val value = MutableStateFlow<Any?>(null)

    suspend fun save(value: Any?) {
        this.value.emit(value)
    }

    fun observe(): Flow<Any?> = value
}
