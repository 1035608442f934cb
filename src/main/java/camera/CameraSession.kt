package camera

import android.os.HandlerThread
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

class CameraError(cause: Throwable) : Exception(cause)

class CameraInfoEntry(val cameraIds: MutableList<String>, val info: Any?)

class CameraRequest

class CaptureCallbackHolder

fun interface RequestListener {
    fun onCompleted(request: CameraRequest)
}

// An executor that runs on its own thread and can be shut down with its session
class QuitableExecutor(private val service: ExecutorService) : Executor by service {
    fun shutdown() = service.shutdown()
}

// The captures a session has in flight, finished, failed or aborted
class CaptureState {
    val lock = Any()
    val pending: MutableList<CameraRequest> = ArrayList()
    val completed: MutableList<CameraRequest> = ArrayList()
    val failed: MutableList<CameraRequest> = ArrayList()
    val aborted: MutableList<CameraRequest> = ArrayList()
    var count = 0
}

class RequestProcessor {
    var stopped = false
        private set

    fun stop() {
        stopped = true
    }
}

class RequestController(val processor: RequestProcessor) {
    val captureState = CaptureState()
}

class CameraSession(
    val requestController: RequestController,
    val handlerThread: HandlerThread?,
    val executor: Executor?
)
