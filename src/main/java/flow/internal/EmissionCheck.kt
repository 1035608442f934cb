@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")
@file:OptIn(InternalCoroutinesApi::class)

package flow.internal

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine

// Folds over the emission context and counts the elements that match the collector's context
class EmissionCheck(val collector: SafeCollector<*>) : (Int, CoroutineContext.Element) -> Int {
    override fun invoke(count: Int, element: CoroutineContext.Element): Int {
        val key: CoroutineContext.Key<*> = element.key
        val knownElement: CoroutineContext.Element? = collector.collectContext[key]
        // A job in the emitting context may be a scope coroutine nested under the collector's job,
        // so the check walks up its parents instead of requiring the same instance.
        return if (key === Job) {
            val collectJob = knownElement as Job?
            // Walk up through scope coroutines until the collector's job or a non-scope job is reached
            var emissionParentJob: Job? = element as Job
            while (true) {
                if (emissionParentJob == null) {
                    break
                }
                if (emissionParentJob === collectJob || emissionParentJob !is ScopeCoroutine<*>) {
                    break
                }
                val handle = emissionParentJob.parentHandle
                emissionParentJob = handle?.parent
            }
            if (emissionParentJob !== collectJob) {
                error(
                    "Flow invariant is violated:\n" +
                        "\t\tEmission from another coroutine is detected.\n" +
                        "\t\tChild of $emissionParentJob, expected child of $collectJob.\n" +
                        "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                        "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                )
            }
            // A null job in the collector's context adds nothing to the count, so the count is
            // unchanged when both jobs are null.
            if (collectJob == null) count else count + 1
        } else {
            // A mismatch gives Integer.MIN_VALUE. Later elements add at most one each, so the
            // folded result stays negative.
            if (element !== knownElement) Integer.MIN_VALUE else count + 1
        }
    }
}
