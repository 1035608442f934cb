package resolvers

import camera2.TimedCaptureCallback
import java.util.concurrent.Callable

// Resolves to the timestamp that the callback reported
class ResolverCallable(val callback: TimedCaptureCallback, val timestamp: Long) : Callable<Long> {
    override fun call() = timestamp
}
