/*
 * Implements a suspend function type that passes each resolved DeepLinkDestination to Store.save,
 * so it can be injected wherever a plain suspending callback is expected.
 */
package app.navigation2

import ai.elin.app.feature.navigation.deeplink.DeepLinkDestination
import app.store.Store

class DeepLinkDestinationSaver(
    private val store: Store,
) : suspend (DeepLinkDestination) -> Unit {

    override suspend fun invoke(destination: DeepLinkDestination) {
        store.save(destination)
    }
}
