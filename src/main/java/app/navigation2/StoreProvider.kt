/*
 * Exposes Store.observe as a zero-argument function returning Flow<Any?>, so consumers depend on a
 * function type instead of on Store.
 */
package app.navigation2

import app.store.Store
import kotlinx.coroutines.flow.Flow

class StoreProvider(
    private val store: Store,
) : () -> Flow<Any?> {

    override fun invoke(): Flow<Any?> {
        return store.observe()
    }
}
