package app.toast

import app.ui.ToastData
import result.Result
import app.text.UiText

class ShowToastUseCase(private val toastStore: ToastStore) :
    suspend (ShowToastUseCase.ShowToastArgs) -> Result<Unit> {

    /**
     * Reports success whenever toastStore.show returns; errors thrown there never become a
     * Failure.
     */
    override suspend fun invoke(args: ShowToastArgs): Result<Unit> {
        toastStore.show(ToastData(args.text, args.inverted))
        return Result.success(Unit)
    }

    suspend fun show(args: ShowToastArgs): Result<Unit> = invoke(args)

    data class ShowToastArgs(
        val text: UiText,
        val inverted: Boolean = false,
    )
}
