/*
 * Forwards each emitted value downstream only when it is non-null; nulls are dropped.
 */
package flow

import kotlinx.coroutines.flow.FlowCollector

class NonNullEmitter(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value != null) {
            downstream.emit(value)
        }
    }
}
