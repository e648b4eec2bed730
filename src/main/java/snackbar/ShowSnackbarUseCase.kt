/*
 * Pushes a chat opener event into the snackbar store and returns a success result once the store
 * call completes.
 */
package snackbar

import result.Result
import app.store.SnackbarStore
import app.ui.ChatOpenerEvent

class ShowSnackbarUseCase(
    private val snackbarStore: SnackbarStore,
) : suspend (ShowSnackbarUseCase.Args) -> Result<Unit> {
    data class Args(val data: ChatOpenerEvent)

    override suspend fun invoke(args: Args): Result<Unit> = showSnackbar(args)

    suspend fun showSnackbar(args: Args): Result<Unit> {
        snackbarStore.show(args.data)
        return Result.success(Unit)
    }
}
