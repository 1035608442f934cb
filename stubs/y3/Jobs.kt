// Stand-in for kotlinx.coroutines' internal job base and parent handle, on its public JobSupport.
@file:Suppress("DEPRECATION_ERROR")
@file:OptIn(InternalCoroutinesApi::class)

package y3

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobSupport

class p_2(val parent: Job?)

open class z0_2(parent: Job?) : JobSupport(true) {
    @Volatile
    @JvmField
    var h: p_2? = p_2(parent)

    init {
        initParentJob(parent)
    }

    companion object {
        // Reads a job's parent handle
        @JvmField
        val b: AtomicReferenceFieldUpdater<z0_2, p_2> =
            AtomicReferenceFieldUpdater.newUpdater(z0_2::class.java, p_2::class.java, "h")
    }
}
