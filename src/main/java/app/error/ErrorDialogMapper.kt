package app.error

import androidx.annotation.StringRes
import app.descriptors.ErrorDescriptors
import app.text.ErrorTitle
import app.text.UiText
import app.ui.UiError
import result.isNetworkError

object ErrorDialogMapper {

    fun toErrorDialog(error: Throwable, errorTitle: ErrorTitle): UiError =
        UiError(
            title = errorTitle,
            message = resolveErrorTitle(error)
        )

    /**
     * Network failures get the network description; any other throwable falls back to the generic one.
     */
    fun resolveErrorTitle(error: Throwable): ErrorTitle = toUiText(error, ErrorDescriptors.genericError())

    /**
     * Network failures get the network description; any other throwable gets [fallback].
     */
    fun toUiText(error: Throwable, @StringRes fallback: Int): UiText =
        UiText.of(if (error.isNetworkError()) ErrorDescriptors.networkError() else fallback)
}
