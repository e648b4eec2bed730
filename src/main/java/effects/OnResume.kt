package effects

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect

/** Calls [onResume] each time the screen's lifecycle reaches RESUMED. */
@Composable
fun OnResume(onResume: () -> Unit) = LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { onResume() }
