package fenreno

import L2.b_2
import P2.d_2
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import app.tasks.Recorder
import control.ScanErrorHandler
import dev.fluttercommunity.plus.share.SharePlusPendingIntent
import models.ScannerState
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
import requests.ScanRequest
import share.ShareResultListener
import java.util.concurrent.atomic.AtomicBoolean

@RunWith(RobolectricTestRunner::class)
class PluginJobsTest {
    private val sink = Recorder()

    @Test
    fun eventStreamDeliversOnTheMainLooperUntilCancelled() {
        val handler = EventStreamHandler()
        handler.onListen(null, sink)
        handler.sendEvent(mapOf("name" to "barcode"))
        assertEquals(0, sink.calls.size)
        shadowOf(Looper.getMainLooper()).idle()
        TaskRunnable(0, handler, "no frame").run()
        assertEquals(listOf(mapOf("name" to "barcode"), "MOBILE_SCANNER_BARCODE_ERROR: no frame"), sink.calls)

        handler.onCancel(null)
        handler.sendEvent(mapOf("name" to "late"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, sink.calls.size)
    }

    @Test
    fun pendingResultIsAnsweredOnce() {
        val holder = PendingResultHolder()
        holder.result = sink
        TaskRunnable(3, holder, listOf("code")).run()
        TaskRunnable(1, holder, "late").run()
        assertNull(holder.result)
        holder.result = sink
        TaskRunnable(1, holder, "failed").run()
        TaskRunnable(3, holder, listOf("late")).run()
        assertEquals(listOf(mapOf("name" to "barcode", "data" to listOf("code")), "MOBILE_SCANNER_BARCODE_ERROR: failed"), sink.calls)
    }

    @Test
    fun startErrorsGetTheirCodes() {
        listOf(AlreadyStartedException(), CameraException(), NoCameraException(), IllegalStateException())
            .forEach { TaskRunnable(2, it, sink).run() }
        assertEquals(
            listOf("ALREADY_STARTED", "CAMERA", "NO_CAMERA", "GENERIC").map { "MOBILE_SCANNER_${it}_ERROR" },
            sink.calls.map { it.toString().substringBefore(":") }
        )
    }

    @Test
    fun startAnswerAndScanRequestsReachTheirReceivers() {
        TaskRunnable(4, sink, ScannerState(7, 640.0, 480.0, 1, 2)).run()
        assertEquals(
            mapOf("textureId" to 7L, "size" to mapOf("width" to 640.0, "height" to 480.0), "currentTorchState" to 1, "numberOfCameras" to 2),
            sink.calls.single()
        )
        val request = ScanRequest()
        var handed: ScanRequest? = null
        TaskRunnable(99, control.ScannerController { r, _ -> handed = r }, request).run()
        assertSame(request, handed)
    }

    @Test
    fun scannerFactoryUsesTheGivenOrDefaultOptionsAndForwardsErrors() {
        val options = b_2()
        assertSame(d_2.g, (BarcodeScannerFactoryFunction()(null) as d_2).options)
        assertSame(options, (BarcodeScannerFactoryFunction()(options) as d_2).options)

        var handled: Throwable? = null
        val error = RuntimeException("camera lost")
        val forward = BarcodeScannerFactoryFunction(
            1, ScanErrorHandler { handled = it }, ScanErrorHandler::class.java, "onError", "onError(Ljava/lang/Throwable;)V", 0
        )
        assertSame(Unit, forward(error))
        assertSame(error, handled)
    }

    @Test
    fun shareResultAnswersOneCallbackOnceWithTheChosenTarget() {
        val listener = ShareResultListener()
        listener.shareIdle = AtomicBoolean(true)
        val second = Recorder()
        assertTrue(listener.registerCallback(sink))
        assertFalse(listener.registerCallback(second))
        assertEquals(1, second.calls.size)

        val chosen = ComponentName("com.mail", "com.mail.Compose")
        SharePlusPendingIntent().onReceive(RuntimeEnvironment.getApplication(), Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, chosen))
        assertFalse(listener.onActivityResult(1, 0, null))
        assertTrue(listener.onActivityResult(22643, 0, null))
        assertTrue(listener.onActivityResult(22643, 0, null))
        assertEquals(listOf(chosen.flattenToString()), sink.calls)
    }
}
