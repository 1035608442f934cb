package flow.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

// Delegating continuation that carries its own context and exposes the delegate as its caller frame
class ContextContinuation<in T>(
    val delegate: Continuation<T>,
    override val context: CoroutineContext
) : Continuation<T>, CoroutineStackFrame {
    override val callerFrame: CoroutineStackFrame?
        get() = delegate as? CoroutineStackFrame

    /**
     * This frame adds no stack trace element of its own. Stack walkers reach the delegate through
     * callerFrame.
     */
    override fun getStackTraceElement(): StackTraceElement? = null

    /**
     * Results go straight to the delegate. Only the reported context differs.
     */
    override fun resumeWith(result: Result<T>) = delegate.resumeWith(result)
}
