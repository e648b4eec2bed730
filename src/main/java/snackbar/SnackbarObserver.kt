/*
 * Exposes the snackbar store's observed messages as a flow use case; the Unit argument goes
 * unused.
 */
package snackbar

import usecase.FlowUseCase
import app.store.SnackbarStore
import kotlinx.coroutines.flow.Flow

class SnackbarObserver(
    private val snackbarStore: SnackbarStore,
): FlowUseCase<Unit, Any?>() {
    override fun execute(args: Unit): Flow<Any?> {
        return observeMessages(args)
    }

    fun observeMessages(args: Unit): Flow<Any?> {
        return snackbarStore.observe()
    }
}
