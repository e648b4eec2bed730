package app.compose

import O3.j_2
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.launch

/**
 * Attaches a collector to the lifecycle of the owner found in this node's context.
 *
 * - Resolves the owner from [LocalContext].
 * - Skips when the context chain has no owner.
 * - Collects the lifecycle's current state flow in the node's coroutine scope.
 * - Delegates state handling to [StateCollector].
 */
fun ComposeHost.observeLifecycle() {
  val context = currentValueOf(LocalContext)
  // Without an owner in the context chain nothing is collected, and the node's state is never
  // refreshed by lifecycle changes.
  val activity = context.findActivity() ?: return
  coroutineScope.launch {
    // Collection lives in the node's coroutine scope, so it stops when that scope is cancelled.
    activity.lifecycle.currentStateFlow.collect(StateCollector(this@observeLifecycle))
  }
}

/**
 * Finds the nearest lifecycle owner from Context.
 *
 * - Walks ContextWrapper chain.
 * - Stops on the first lifecycle owner.
 * - Returns null when not found.
 */
fun Context.findActivity(): j_2? {
  var context = this
  while (true) {
    // Checked before the wrapper test, because a matching context may itself be a wrapper.
    if (context is j_2) {
      return context
    }
    if (context !is ContextWrapper) {
      return null
    }
    // Each pass unwraps one layer.
    context = context.baseContext
  }
}
