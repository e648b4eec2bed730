package newsroom

import androidx.compose.runtime.Composable
import dev.chrisbanes.haze.HazeState
import topbar.BackTopBar

@Composable
internal fun TopBarContent(
    onRetry: () -> Unit,
    snackbarState: HazeState
) {
    // This is the same HazeState that the list registers with hazeSource.
    BackTopBar(
        onRetry,
        hazeState = snackbarState
    )
}
