/*
 * Passes the callback and the shared haze state straight to ElinToolbar.
 */
package newsroom

import androidx.compose.runtime.Composable
import blur.HazeState
import app.ui.toolbar.ElinToolbar

@Composable
internal fun TopBarContent(
    onRetry: () -> Unit,
    snackbarState: HazeState
) {
    ElinToolbar(
        onRetry,
        hazeState = snackbarState
    )
}
