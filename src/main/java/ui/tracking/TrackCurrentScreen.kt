/*
 * Calls trackScreen on every ON_RESUME of the hosting lifecycle, so returning to the screen tracks
 * it again.
 */
package ui.tracking

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect

@Composable
fun TrackCurrentScreen(
    trackScreen: () -> Unit,
) {
    LifecycleEventEffect(
        Lifecycle.Event.ON_RESUME,
        onEvent = { trackScreen() }
    )
}
