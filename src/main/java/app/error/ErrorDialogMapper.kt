package app.error

import app.descriptors.ErrorDescriptors
import app.network.NetworkErrors
import app.text.ErrorTitle
import app.text.TextFactory
import app.ui.UiError

fun Throwable.toErrorDialog(errorTitle: ErrorTitle): UiError =
    UiError(
        title = errorTitle,
        text = resolveErrorTitle()
    )

/**
 * Network failures get the network description; any other throwable falls back to the generic one,
 * both under the default title.
 */
private fun Throwable.resolveErrorTitle(): ErrorTitle {
    return when {
        NetworkErrors.isNetworkError(this) -> TextFactory.create(ErrorTitle.Default, ErrorDescriptors.networkError())
        else -> TextFactory.create(ErrorTitle.Default, ErrorDescriptors.genericError())
    }
}
