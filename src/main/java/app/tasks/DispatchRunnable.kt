package app.tasks

import android.app.Activity
import android.content.Context
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.net.Uri
import android.print.PrintJob
import android.print.PrintJobInfo
import android.util.Size
import android.view.Surface
import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool
import com.jalderio.FirebaseSyncService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.appcheck.AppCheckToken
import com.google.firebase.appcheck.internal.DefaultFirebaseAppCheck
import com.google.firebase.firestore.auth.User
import com.google.firebase.firestore.core.ActivityScope
import com.google.firebase.firestore.core.FirestoreClient
import D.C_2
import D.E_2
import D.G_2
import D.L_2
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.Serializable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference

// Runnable that performs one of several callbacks, selected by kind, on a target and an argument
class DispatchRunnable(val kind: Int, val target: Any?, val argument: Any?) : Runnable {

    /**
     * This constructor always builds kind 2, the removal of a target from an L_2.
     */
    constructor(argument: L_2, target: E_2) : this(2, target, argument)

    // Creates the input surface for a surface request and hooks it to the processor's texture
    private fun provideInputSurface() {
        val processor = target as L.d_2
        val request = argument as x.q0_2
        processor.w++
        val renderer = processor.a_3
        N.i_2.d(renderer.a_3, true)
        N.i_2.c(renderer.c)
        val textureName = renderer.m
        val texture = SurfaceTexture(textureName)
        texture.setDefaultBufferSize(request.b.width, request.b.height)
        val surface = Surface(texture)
        val executor = processor.c
        val listener = C.j_2(1, processor, request)
        // The listener and executor are stored under request.a_3, and request.k is read under the
        // same lock. A value that is already set is therefore delivered once through the executor
        // and not lost.
        val pending = synchronized(request.a_3) {
            request.l = listener
            request.m = executor
            request.k
        }
        if (pending != null) {
            executor.execute(x.m0_2(listener, pending, 0))
        }
        request.a(surface, processor.c, L.c_2(processor, request, texture, surface))
        // The frame listener is registered only after the surface has been handed to the request.
        texture.setOnFrameAvailableListener(processor, processor.d)
    }

    // Moves the entry into the active set and refreshes it together with the previously active entries
    private fun promoteEntry() {
        val registry = target as X2.i_2
        val entry = argument as X2.g
        synchronized(registry) {
            // The snapshot is taken before the entry is added, so the loop refreshes only entries
            // that were already active. The entry itself is refreshed once, just before the loop.
            val previous = HashSet<X2.g>(registry.e)
            registry.f.remove(entry)
            registry.e.add(entry)
            val state = entry.f
            val holder: I2.d_2? = state?.a
            // The entry's key leaves registry.g when the entry has no state, no holder, or the
            // holder's i() returns false.
            if (state == null || holder == null || !(holder.b as X2.e).i()) {
                if (entry.f?.a() != null) {
                    registry.g.remove(entry.f?.a())
                }
            }
            registry.d(entry)
            for (other in previous) {
                registry.d(other)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> (target as E_2).p().g().removeObserver(argument as androidx.lifecycle.H_2)
            1 -> (target as C_2).g().observeForever(argument as G_2)
            2 -> {
                val holder = argument as L_2
                val removed = target as E_2
                // Removal and teardown share the holder.a lock. When the last target goes, e must
                // be set, because !! throws otherwise; e and d are then cleared.
                synchronized(holder.a) {
                    holder.c.remove(removed)
                    if (holder.c.isEmpty()) {
                        holder.e!!.set(null)
                        holder.e = null
                        holder.d = null
                    }
                }
            }

            3 -> {
                val mediator = target as E.h_2
                val onChanged = E.f_2(mediator, 0)
                val wrappedOnChanged = G_2(onChanged)
                val newSource = argument as androidx.lifecycle.G_2?
                    ?: throw NullPointerException("source cannot be null")
                val sourceObserver = androidx.lifecycle.F_2(newSource, wrappedOnChanged)
                val existing = mediator.a.b(newSource, sourceObserver) as androidx.lifecycle.F_2?
                if (existing != null && existing.b !== wrappedOnChanged) {
                    throw IllegalArgumentException("This source was already added with the different observer")
                }
                // Forever observation starts only for a newly added source, and only while there
                // are active observers.
                if (existing == null && mediator.hasActiveObservers()) {
                    newSource.observeForever(sourceObserver)
                }
            }

            4 -> {
                val task = target as C.g
                val latch = argument as CountDownLatch
                try {
                    task.run()
                } finally {
                    latch.countDown()
                }
            }

            5 -> {
                val handle = target as J3.i_2
                val job: PrintJob? = handle.c
                // A missing print job counts as failed. Queued, started or blocked states report
                // nothing and leave printing[0] unchanged.
                val state = if (job == null) PrintJobInfo.STATE_FAILED else job.info.state
                val printing = argument as BooleanArray
                val adapter = handle.b
                if (state == PrintJobInfo.STATE_COMPLETED) {
                    adapter.a(handle, true, null)
                    printing[0] = false
                } else if (state == PrintJobInfo.STATE_CANCELED) {
                    adapter.a(handle, false, null)
                    printing[0] = false
                } else if (state == PrintJobInfo.STATE_FAILED) {
                    adapter.a(handle, false, "Unable to print")
                    printing[0] = false
                }
            }

            6 -> {
                val handle = target as J3.i_2
                val job: PrintJob? = handle.c
                // With no job, completion is reported as false.
                val completed = job != null && job.isCompleted
                val message = (argument as Exception).message
                handle.b.a(handle, completed, message)
            }

            7 -> {
                val processor = target as L.d_2
                val executor = processor.c
                val output = argument as L.m_2
                // Kinds 7 and 11 follow the same steps and differ only in the first argument to
                // H.d_2. Each output is mapped to its surface in v.
                val surface = output.d(executor, H.d_2(1, processor, output))
                processor.a_3.g(surface)
                processor.v.put(output, surface)
            }

            8 -> provideInputSurface()

            9 -> {
                val output = target as L.m_2
                ((argument as AtomicReference<*>).get() as l0.a_2).accept(x.i_2(output))
            }

            10 -> {
                val processor = target as M.e
                processor.e++
                val request = argument as x.q0_2
                val renderer = processor.a
                N.i_2.d(renderer.a_3, true)
                N.i_2.c(renderer.c)
                val primary = request.d
                // The primary request uses texture n and the secondary uses o. Only the secondary
                // texture gets a frame listener here.
                val textureName = if (primary) renderer.n else renderer.o
                val texture = SurfaceTexture(textureName)
                val size: Size = request.b
                texture.setDefaultBufferSize(size.width, size.height)
                val surface = Surface(texture)
                val listener = M.d_2(processor, texture, surface)
                request.a(surface, processor.c, listener)
                if (primary) {
                    processor.w = texture
                } else {
                    processor.x = texture
                    texture.setOnFrameAvailableListener(processor, processor.d)
                }
            }

            11 -> {
                val processor = target as M.e
                val executor = processor.c
                val output = argument as L.m_2
                val surface = output.d(executor, H.d_2(2, processor, output))
                processor.a.g(surface)
                processor.v.put(output, surface)
            }

            12 -> FirebaseSyncService.handleSyncRequest(target as FirebaseSyncService, argument as String)

            13 -> {
                val context = argument as Context
                val handler = target as Q1.c_2
                val list = handler.e.arguments as List<Any>
                var exifRotation = 0
                val bytes = list[0] as ByteArray
                var width = list[1] as Int
                val height = list[2] as Int
                val quality = list[3] as Int
                val rotate = list[4] as Int
                val autoRotate = list[5] as Boolean
                val formatIndex = list[6] as Int
                val keepMetadata = list[7] as Boolean
                val sampleSize = list[8] as Int
                if (autoRotate) {
                    try {
                        // When autoRotate is off, or the orientation cannot be read, exifRotation
                        // stays 0.
                        exifRotation = K0.h_2(ByteArrayInputStream(bytes)).l()
                    } catch (e: Exception) {
                        // rotation stays 0 when the orientation can't be read
                    }
                }
                val targetHeight: Int
                // A 90 or 270 degree rotation swaps the target sides. For example, width 4000 and
                // height 3000 become width 3000 and height 4000.
                if (exifRotation != 90 && exifRotation != 270) {
                    targetHeight = height
                } else {
                    targetHeight = width
                    width = height
                }
                // An unknown formatIndex answers null without compressing.
                val compressor = T1.a_2.a.get(formatIndex) as U1.a_2?
                if (compressor == null) {
                    handler.a(null)
                } else {
                    val stream = ByteArrayOutputStream()
                    // The two rotations are summed without normalising. For example, 90 + 270
                    // gives 360.
                    val totalRotation = rotate + exifRotation
                    try {
                        compressor.a(context, bytes, stream, width, targetHeight, quality, totalRotation, keepMetadata, sampleSize)
                        handler.a(stream.toByteArray())
                    } catch (e: Exception) {
                        if (P1.a_2.c) {
                            e.printStackTrace()
                        }
                        handler.a(null)
                    } finally {
                        // The stream is closed on success and on failure alike.
                        stream.close()
                    }
                }
            }

            14 -> {
                // A null result is skipped silently.
                val result = target as MethodChannel.Result?
                if (result != null) {
                    result.success(argument as Serializable?)
                }
            }

            15 -> (argument as b1.b_2).g_2 as I.a_2

            16 -> {
                val entry = target as X2.g
                val state = argument as X2.f_2
                state.b.run()
                entry.f = state
                entry.e.run()
            }

            17 -> promoteEntry()

            18 -> (target as a3.b_2).c.success(argument as ArrayList<*>)

            19 -> TrustedWebActivityServiceConnectionPool.a(
                target as TrustedWebActivityServiceConnectionPool,
                argument as Uri
            )

            20 -> c.n_2.`_access$addObserverForBackInvoker`(target as c.n_2, argument as c.C_2)

            21 -> DefaultFirebaseAppCheck.a(target as DefaultFirebaseAppCheck, argument as AppCheckToken)

            22 -> {
                val source = argument as TaskCompletionSource<*>
                DefaultFirebaseAppCheck.g(target as DefaultFirebaseAppCheck, source)
            }

            23 -> ActivityScope.a(target as androidx.fragment.app.L_2, argument as Runnable)

            24 -> ActivityScope.b(target as Activity, argument as Runnable)

            25 -> {
                val source = argument as TaskCompletionSource<*>
                FirestoreClient.s(target as FirestoreClient, source)
            }

            26 -> FirestoreClient.u(target as FirestoreClient, argument as User)

            27 -> {
                val client = target as FirestoreClient
                FirestoreClient.q(argument as List<*>, client)
            }

            28 -> (target as androidx.appcompat.widget.Z).b(argument as Typeface)

            else -> {
                val sink: EventChannel.EventSink? = (target as fenreno.EventStreamHandler).eventSink
                // A null sink drops the event.
                if (sink != null) {
                    sink.success(argument as Map<*, *>?)
                }
            }
        }
    }
}
