@file:Suppress("INVISIBLE_REFERENCE")

package flow.internal

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

class FlowInternalsTest {
    private val name = CoroutineName("collector")

    @Test
    fun emissionContextIsCheckedAgainstTheCollectors() = runBlocking(name) {
        flow<Unit> {
            val check = EmissionCheck(this as SafeCollector<*>)
            val context = currentCoroutineContext()
            val size = context.fold(0) { count, _ -> count + 1 }
            assertEquals(size, context.fold(0, check))
            coroutineScope { coroutineScope { assertEquals(size, coroutineContext.fold(0, check)) } }
            assertTrue((context + CoroutineName("other")).fold(0, check) < 0)
            val error = assertThrows(IllegalStateException::class.java) { (context + Job()).fold(0, check) }
            assertTrue(error.message!!.startsWith("Flow invariant is violated"))
        }.collect()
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
