package flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the non-null values of the upstream flow
fun Flow<Any?>.nonNull(): Flow<Any?> = object : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each collect call wraps its own collector, so every collector runs the upstream flow
        // anew.
        this@nonNull.collect(NonNullEmitter(collector))
    }
}

// Runs the action on each value before passing it on
fun Flow<Any?>.transform(action: suspend (Any?) -> Unit): Flow<Any?> = object : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        this@transform.collect(TransformEmitter(collector, action))
    }
}
