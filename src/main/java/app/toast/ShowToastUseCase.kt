package app.toast

import app.ui.ToastData
import result.Result
import app.text.UiText

class ShowToastUseCase(private val toastStore: ToastStore) :
    suspend (ShowToastUseCase.Args) -> Result<Unit> {

    /**
     * Reports success whenever toastStore.show returns; errors thrown there never become a
     * Failure.
     */
    override suspend fun invoke(args: Args): Result<Unit> {
        toastStore.show(ToastData(args.text, args.inverted))
        return Result.success(Unit)
    }

    data class Args(
        val text: UiText,
        val inverted: Boolean = false,
    )
}
