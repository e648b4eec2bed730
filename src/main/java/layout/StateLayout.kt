/*
 * Picks one of four composable slots inside a single Box from the empty, error and loading flags,
 * so callers supply only the data content and any slot overrides.
 */
package layout

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppSpacing
import app.ui.UiError

/**
 * Handles common State data/loading/error handling for [StateLayout].
 * Clients need to only handle the isEmpty and state content.
 */
@Suppress("ModifierParameter")
@Composable
fun StateLayout(
    isEmpty: Boolean,
    error: UiError?,
    modifier: Modifier = Modifier,
    onRetry: () -> Unit = {},
    isLoading: Boolean = false,
    emptyContent: @Composable () -> Unit = {},
    errorContent: @Composable (UiError) -> Unit = { StateViews.ErrorView(it, modifier = modifier.fillMaxSize().padding(AppSpacing.space40), onRetry = onRetry) },
    loadingContent: @Composable () -> Unit = { StateViews.LoadingIndicator(modifier.fillMaxSize()) },
    content: @Composable BoxScope.() -> Unit,
) {
    Box(modifier = modifier) {
        // The order sets precedence: isEmpty wins even when an error is present, and an error
        // hides loading; e.g. isEmpty false, error set, isLoading true shows errorContent.
        when {
            isEmpty -> emptyContent()
            error != null -> errorContent(error)
            // The main content shows only when all three earlier checks fail.
            isLoading -> loadingContent()
            else -> content()
        }
    }
}
