package flow.internal

import C3.n_2
import D3.u_2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import y3.p_2
import y3.z0_2

// Folds over the emission context and counts the elements that match the collector's context
class EmissionCheck(val context: n_2) : (Int, CoroutineContext.Element) -> Int {
    override fun invoke(count: Int, element: CoroutineContext.Element): Int {
        val key: CoroutineContext.Key<*> = element.key
        val knownElement: CoroutineContext.Element? = context.b[key]
        // A job in the emitting context may be a scope coroutine nested under the collector's job,
        // so the check walks up its parents instead of requiring the same instance.
        return if (key === Job) {
            val emissionParentJob = knownElement as Job?
            // Walk up through scope coroutines until the emission's parent job or a non-scope job is reached
            var collectParentJob: Job? = element as Job
            while (true) {
                if (collectParentJob == null) {
                    break
                }
                if (collectParentJob === emissionParentJob || collectParentJob !is u_2) {
                    break
                }
                val handle = z0_2.b.get(collectParentJob) as p_2?
                collectParentJob = handle?.parent
            }
            if (collectParentJob !== emissionParentJob) {
                error(
                    "Flow invariant is violated:\n" +
                        "\t\tEmission from another coroutine is detected.\n" +
                        "\t\tChild of $collectParentJob, expected child of $emissionParentJob.\n" +
                        "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                        "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                )
            }
            // A null job in the collector's context adds nothing to the count, so the count is
            // unchanged when both jobs are null.
            if (emissionParentJob == null) count else count + 1
        } else {
            // A mismatch gives Integer.MIN_VALUE. Later elements add at most one each, so the
            // folded result stays negative.
            if (element !== knownElement) Integer.MIN_VALUE else count + 1
        }
    }
}
