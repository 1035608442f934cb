package app.tasks

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.print.IPrintManager
import android.print.PrintJob
import android.print.PrintJobInfo
import android.print.PrintManager
import io.flutter.plugin.common.MethodCall
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowBitmapFactory
import java.io.File
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class ImageAndPrintJobsTest {
    private val app = RuntimeEnvironment.getApplication()

    // Compresses as the plugin's call would; the answer is the compressed bytes or null
    private fun compress(bytes: ByteArray, width: Int, height: Int, rotate: Int, autoRotate: Boolean, format: Int): ByteArray? {
        val result = Recorder()
        val call = MethodCall(listOf(bytes, width, height, 80, rotate, autoRotate, format, false, 1))
        DispatchRunnable(13, Q1.c_2(call, result), app).run()
        return result.calls.single() as ByteArray?
    }

    private fun size(bytes: ByteArray?) = BitmapFactory.decodeByteArray(bytes, 0, bytes!!.size).let { listOf(it.width, it.height) }

    @Test
    fun compressesToTheTargetSizeFormatAndRotation() {
        val file = File.createTempFile("photo", ".jpg")
        file.outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        ExifInterface(file.path).apply { setAttribute(ExifInterface.TAG_ORIENTATION, "6") }.saveAttributes()
        val photo = file.readBytes()

        val png = compress(photo, 20, 20, 0, false, 1)
        assertArrayEquals(byteArrayOf(0x89.toByte(), 'P'.code.toByte()), png!!.copyOf(2))
        assertEquals(listOf(20, 10), size(png))
        assertEquals(listOf(10, 5), size(compress(photo, 10, 20, 0, false, 0)))
        assertEquals(listOf(10, 20), size(compress(photo, 10, 20, 0, true, 0)))
        assertEquals(listOf(20, 10), size(compress(photo, 10, 20, 90, true, 0)))
        assertNull(compress(photo, 10, 20, 0, false, 2))
        ShadowBitmapFactory.setAllowInvalidImageData(false) // as on a device: no bitmap from bytes that are no image
        assertNull(compress(byteArrayOf(1, 2, 3), 10, 20, 0, false, 0))
    }

    @Test
    fun printStatusIsReportedForFinishedJobsOnly() {
        val reports = ArrayList<String>()
        val job = J3.i_2 { _, completed, error -> reports.add("$completed $error") }
        val printing = booleanArrayOf(true)
        val service = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IPrintManager::class.java)) { _, _, _ -> null }
        val manager = PrintManager(app, service as IPrintManager, 0, 0)
        fun jobIn(state: Int) = PrintJob::class.java.getDeclaredConstructor(PrintJobInfo::class.java, PrintManager::class.java)
            .apply { isAccessible = true }.newInstance(PrintJobInfo().apply { setState(state) }, manager)

        for (state in listOf(PrintJobInfo.STATE_QUEUED, PrintJobInfo.STATE_STARTED, PrintJobInfo.STATE_BLOCKED)) {
            job.c = jobIn(state)
            DispatchRunnable(5, job, printing).run()
        }
        assertEquals(emptyList<String>(), reports)
        assertEquals(true, printing[0])
        for (state in listOf(PrintJobInfo.STATE_COMPLETED, PrintJobInfo.STATE_CANCELED, PrintJobInfo.STATE_FAILED)) {
            job.c = jobIn(state)
            DispatchRunnable(5, job, printing).run()
        }
        job.c = null
        DispatchRunnable(5, job, printing).run()
        DispatchRunnable(6, job, Exception("no paper")).run()
        job.c = jobIn(PrintJobInfo.STATE_COMPLETED)
        DispatchRunnable(6, job, Exception("late")).run()
        assertEquals(listOf("true null", "false null", "false Unable to print", "false Unable to print", "false no paper", "true late"), reports)
        assertEquals(false, printing[0])
    }
}
