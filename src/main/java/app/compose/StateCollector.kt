package app.compose

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.FlowCollector

/**
 * LifecycleState flow collector.
 *
 * - Intercepts each emitted Lifecycle.State.
 * - DESTROYED, INITIALIZED, CREATED: calls host.updateState with current value.
 * - STARTED, RESUMED: no-op.
 * - Updates host from inside the collector.
 */
class StateCollector(
  private val host: ComposeHost,
) : FlowCollector<Lifecycle.State> {
  override suspend fun emit(value: Lifecycle.State) {
    // Enum order comparison: only DESTROYED, INITIALIZED and CREATED re-push the host's own
    // current state.
    if (value <= Lifecycle.State.CREATED) {
      host.updateState(host.currentState())
    }
  }
}
