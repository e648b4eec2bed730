/*
 * Runs the action on each value first, then emits that same value downstream.
 */
package flow

import kotlinx.coroutines.flow.FlowCollector

class TransformEmitter(
    private val downstream: FlowCollector<Any?>,
    private val action: suspend (Any?) -> Unit
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        action(value)
        downstream.emit(value)
    }
}
