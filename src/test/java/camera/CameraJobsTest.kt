package camera

import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraManager
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.Size
import android.view.Surface
import app.tasks.Completion
import app.tasks.ConfigConsumer
import app.tasks.DispatchRunnable
import app.tasks.FrameProcessor
import app.tasks.SessionConfig
import app.tasks.SessionErrorHandler
import app.tasks.SessionErrorType
import camera2.CaptureFilter
import camera2.CaptureListenerSet
import camera2.TimedCaptureCallback
import camera2.UseCaseManager
import camera2.UseCaseState
import compat.CameraAccessException
import compat.CameraManagerCompat
import events.CameraEventListener
import fenreno.TaskRunnable
import listing.CameraIdListing
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.TotalCaptureResultBuilder
import writers.ImageWriterHolder
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicReference

@RunWith(RobolectricTestRunner::class)
class CameraJobsTest {
    private val ran = ArrayList<Runnable>()
    private val executor = Executor { ran.add(it); it.run() }
    private val handler = Handler(Looper.getMainLooper())
    private val renderer = N.h_2().apply { a_3 = true; c = Thread.currentThread(); m = 1; n = 2; o = 3 }
    private val output = L.m_2(Surface(SurfaceTexture(9)))

    @Test
    fun inputSurfaceGoesToItsRequestAndPendingValueIsDeliveredOnce() {
        val processor = L.d_2(renderer, executor, handler)
        val request = x.q0_2(Size(64, 48), true).apply { k = "ready" }
        DispatchRunnable(8, processor, request).run()
        assertEquals(1, processor.w)
        assertTrue(request.surface!!.isValid)
        assertSame(processor, (request.onDone as L.c_2).a)
        assertEquals(listOf("ready"), (request.l as C.j_2).received)
        assertEquals(1, ran.size)
        assertSame(executor, request.m)
    }

    @Test
    fun dualProcessorPutsPrimaryAndSecondaryTextures() {
        val processor = M.e(renderer, executor, handler)
        val primary = x.q0_2(Size(64, 48), true)
        val secondary = x.q0_2(Size(32, 24), false)
        DispatchRunnable(10, processor, primary).run()
        DispatchRunnable(10, processor, secondary).run()
        assertEquals(2, processor.e)
        assertSame((primary.onDone as M.d_2).b, processor.w)
        assertSame((secondary.onDone as M.d_2).b, processor.x)
    }

    @Test
    fun outputsAreRegisteredAndMappedAndTheirEventsHandedOn() {
        val processor = L.d_2(renderer, executor, handler)
        val dual = M.e(N.h_2(), executor, handler)
        DispatchRunnable(7, processor, output).run()
        assertSame(processor, (output.onClose as H.d_2).b)
        DispatchRunnable(11, dual, output).run()
        assertSame(dual, (output.onClose as H.d_2).b)
        assertEquals(listOf(output.surface), renderer.outputs)
        assertEquals(listOf(output.surface), dual.a.outputs)
        assertSame(output.surface, processor.v[output])
        assertSame(output.surface, dual.v[output])

        var event: Any? = null
        DispatchRunnable(9, output, AtomicReference(l0.a_2 { event = it })).run()
        assertSame(output, (event as x.i_2).a)
    }

    @Test
    fun cameraIdsAreListedOrTheErrorGoesToBoth() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE) as CameraManager
        listOf("0", "1").forEach { shadowOf(manager).addCamera(it, ShadowCameraCharacteristics.newCameraCharacteristics()) }
        val listing = CameraIdListing(CameraManagerCompat(manager))
        val completion = Completion()
        TaskRunnable(17, listing, completion.completer).run()
        assertEquals(listOf("0", "1"), listing.cameras!!.flatMap { it.cameraIds })
        assertSame(listing.cameras, completion.future.get())

        val failing = CameraIdListing(object : CameraManagerCompat(manager) {
            override fun getCameraIdList(): Array<String> = throw CameraAccessException(IllegalStateException())
        })
        val failed = Completion()
        TaskRunnable(17, failing, failed.completer).run()
        assertNull(failing.cameras)
        val error = try { failed.future.get() } catch (e: ExecutionException) { e.cause }
        assertSame(failing.error, error)
    }

    @Test
    fun sessionErrorsInactiveUseCasesAndFinishedRequestsAreReported() {
        val reported = ArrayList<Any>()
        val config = SessionConfig()
        TaskRunnable(14, SessionErrorHandler { c, type -> reported.add(c); reported.add(type) }, config).run()
        assertEquals(listOf(config, SessionErrorType.SESSION_ERROR_SURFACE_NEEDS_RESET), reported)

        val manager = UseCaseManager()
        manager.useCaseHolder.states["preview"] = UseCaseState(pinned = false)
        manager.useCaseHolder.states["capture"] = UseCaseState(pinned = true)
        manager.useCaseHolder.states["video"] = UseCaseState(pinned = false)
        TaskRunnable(16, manager, "preview").run()
        TaskRunnable(16, manager, "capture").run()
        assertEquals(setOf("capture", "video"), manager.useCaseHolder.states.keys)
        assertFalse(manager.useCaseHolder.states["capture"]!!.active)
        assertEquals(setOf("video"), manager.activeUseCases)

        val request = CameraRequest()
        TaskRunnable(23, RequestListener { reported.add(it) }, request).run()
        assertSame(request, reported.last())
    }

    @Test
    fun closingASessionClearsItAndStopsItsThreads() {
        val processor = RequestProcessor()
        val thread = HandlerThread("camera").apply { start() }
        val service = Executors.newSingleThreadExecutor()
        val session = CameraSession(RequestController(processor), thread, QuitableExecutor(service))
        val state = session.requestController.captureState
        listOf(state.pending, state.completed, state.failed, state.aborted).forEach { it.add(CameraRequest()) }
        state.count = 4
        val completion = Completion()
        TaskRunnable(20, session, completion.completer).run()
        assertTrue(listOf(state.pending, state.completed, state.failed, state.aborted).all { it.isEmpty() })
        assertEquals(0, state.count)
        assertTrue(processor.stopped)
        assertTrue(service.isShutdown)
        thread.join(5000)
        assertFalse(thread.isAlive)
        assertTrue(completion.future.isDone)
        assertNull(completion.future.get())
    }

    @Test
    fun capturesAndResourcesAreHandledAndReleased() {
        val completion = Completion()
        TaskRunnable(12, TimedCaptureCallback { 1234L }, completion.completer).run()
        assertEquals(1234L, completion.future.get())

        val matching = CaptureFilter { true }
        val other = CaptureFilter { false }
        val set = CaptureListenerSet().apply { listeners.add(matching); listeners.add(other) }
        TaskRunnable(13, set, TotalCaptureResultBuilder.newBuilder().build()).run()
        assertEquals(setOf(other), set.listeners)

        val texture = SurfaceTexture(4)
        val surface = Surface(texture)
        TaskRunnable(15, surface, texture).run()
        assertFalse(surface.isValid)

        val shut = ArrayList<String>()
        val writer = ImageWriterHolder(null)
        TaskRunnable(18, FrameProcessor { shut.add("a") }, writer).run()
        TaskRunnable(21, FrameProcessor { shut.add("b") }, FrameProcessor { shut.add("c") }).run()
        TaskRunnable(21, FrameProcessor { shut.add("d") }, null).run()
        assertEquals(listOf("a", "b", "c", "d"), shut)
        assertFalse(writer.isBusy.get())

        val handed = ArrayList<Any?>()
        val listener = CameraEventListener()
        val holder = CaptureCallbackHolder()
        TaskRunnable(19, listener, ConfigConsumer { handed.add(it) }).run()
        TaskRunnable(22, holder, ConfigConsumer { handed.add(it) }).run()
        assertEquals(listOf(listener, holder), handed)
    }
}
