package flow.internal

import kotlinx.coroutines.flow.FlowCollector

// Suspending lambda that forwards each received value to the collector
fun emitSuspendLambda(collector: FlowCollector<Any?>): suspend (Any?) -> Unit = { value ->
    collector.emit(value)
}
