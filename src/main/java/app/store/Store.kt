package app.store

import ai.elin.app.feature.navigation.deeplink.DeepLinkDestination
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Hands a deep-link destination saved by a screen (a mission task) to the root view model, which
 * observes it and opens that screen. A destination saved while nobody observes is dropped.
 */
class Store {
    private val destinations = MutableSharedFlow<DeepLinkDestination>(extraBufferCapacity = 8)

    suspend fun save(destination: DeepLinkDestination) = destinations.emit(destination)

    fun observe(): Flow<DeepLinkDestination> = destinations.asSharedFlow()
}
