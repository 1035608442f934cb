package flow.internal

import C3.n_2
import D3.u_2
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

class FlowInternalsTest {
    private val job = Job()
    private val name = CoroutineName("collector")
    private val check = EmissionCheck(n_2(job + name))

    @Test
    fun emissionContextIsCheckedAgainstTheCollectors() {
        assertEquals(2, (job + name).fold(0, check))
        assertEquals(2, (u_2(u_2(job)) + name).fold(0, check))
        assertTrue((job + CoroutineName("other")).fold(0, check) < 0)
        val error = assertThrows(IllegalStateException::class.java) { (Job() + name).fold(0, check) }
        assertTrue(error.message!!.startsWith("Flow invariant is violated"))
    }

    @Test
    fun continuationAndEmitters() {
        val results = ArrayList<Any?>()
        val continuation = ContextContinuation(Continuation<Int>(EmptyCoroutineContext) { results.add(it.getOrNull()) }, name)
        assertSame(name, continuation.context)
        continuation.resumeWith(Result.success(5))

        val collector = FlowCollector<Any?> { results.add(it) }
        emitFunctionReference(collector, 6, Continuation(EmptyCoroutineContext) {})
        runBlocking { emitSuspendLambda(collector)(7) }
        assertEquals(listOf(5, 6, 7), results)
    }
}
