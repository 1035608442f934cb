/*
 * Packs many small, unrelated jobs into one Runnable so they can be posted to handlers or
 * executors. In run, kind picks the job, and the casts applied to target and argument depend on
 * that kind. The jobs include replying to Flutter channels with scanner results or errors,
 * finishing a scheduled job, forwarding to plugin helpers, and camera teardown. Camera teardown
 * covers releasing surfaces, clearing capture state and completing futures. A kind must be paired
 * with objects of the matching types, or run throws ClassCastException.
 */
package fenreno

import android.app.job.JobParameters
import android.graphics.SurfaceTexture
import android.hardware.camera2.TotalCaptureResult
import android.view.Surface

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer

import app.tasks.ConfigConsumer
import app.tasks.FrameProcessor
import app.tasks.SessionConfig
import app.tasks.SessionErrorHandler
import app.tasks.SessionErrorType

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource

import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.firebase.auth.FlutterFirebaseAuthPlugin
import io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin
import io.flutter.plugins.firebase.firestore.FlutterFirebaseFirestorePlugin
import io.flutter.plugins.firebase.firestore.GeneratedAndroidFirebaseFirestore
import io.flutter.plugins.firebase.storage.FlutterFirebaseStoragePlugin
import io.flutter.plugins.webviewflutter.JavaScriptChannel

import camera2.CaptureFilter
import camera2.CaptureListenerSet
import camera2.TimedCaptureCallback
import camera2.UseCaseManager

import compat.CameraAccessException

import camera.CameraError
import camera.CameraInfoEntry
import camera.CameraRequest
import camera.CameraSession
import camera.CaptureCallbackHolder
import camera.QuitableExecutor
import camera.RequestListener

import listing.CameraIdListing

import events.CameraEventListener

import writers.ImageWriterHolder

import control.ScannerController

import requests.ScanRequest

import models.ScannerState

import futures.FutureHelper

import adapters.Futures

import resolvers.ResolverCallable

// Runs one of several small tasks; kind selects the task, target is the object acted on
// and argument is what it is acted on with.
class TaskRunnable(val kind: Int, val target: Any?, val argument: Any?) : Runnable {
    /**
     * Shortcut for kind 7, where the completion source is the target and the string is the
     * argument.
     */
    constructor(taskCompletionSource: TaskCompletionSource<*>, str: String) : this(7, taskCompletionSource, str)

    override fun run() {
        // Any kind above 23, or below 0, falls through to the final branch, which treats target as
        // a ScannerController.
        when (kind) {
            0 -> {
                val event = target as EventStreamHandler
                // If nothing is listening, the sink is null and the error is dropped without a
                // message.
                event.eventSink?.error("MOBILE_SCANNER_BARCODE_ERROR", argument as String?, null)
            }
            // The pending result is answered at most once: it is cleared after replying, so a
            // second run finds null and sends nothing.
            1 -> {
                (target as PendingResultHolder).result?.error("MOBILE_SCANNER_BARCODE_ERROR", argument as String?, null)
                (target as PendingResultHolder).result = null
            }
            2 -> {
                val exc = target as Exception
                val result = argument as MethodChannel.Result
                // Each known exception type maps to its own error code. Any other exception,
                // including an unrelated subclass, gets the generic code.
                when (exc) {
                    is AlreadyStartedException -> result.error("MOBILE_SCANNER_ALREADY_STARTED_ERROR", "The scanner was already started.", null)
                    is CameraException -> result.error("MOBILE_SCANNER_CAMERA_ERROR", "An error occurred when opening the camera.", null)
                    is NoCameraException -> result.error("MOBILE_SCANNER_NO_CAMERA_ERROR", "No cameras available.", null)
                    else -> result.error("MOBILE_SCANNER_GENERIC_ERROR", "An unknown error occurred.", null)
                }
            }
            // Like kind 1, the result is cleared after success so that it cannot be answered
            // twice.
            3 -> {
                (target as PendingResultHolder).result?.success(mapOf("name" to "barcode", "data" to argument as List<*>))
                (target as PendingResultHolder).result = null
            }
            4 -> {
                // Width and height are nested under "size", while the other fields sit at the top
                // level of the reply map.
                val state = argument as ScannerState
                (target as MethodChannel.Result).success(mapOf(
                    "textureId" to state.textureId,
                    "size" to mapOf("width" to state.width, "height" to state.height),
                    "currentTorchState" to state.currentTorchState,
                    "numberOfCameras" to state.numberOfCameras
                ))
            }
            // Passing false tells the job scheduler not to reschedule this job.
            5 -> {
                (target as JobInfoSchedulerService).jobFinished(argument as JobParameters, false)
            }
            6 -> FlutterFirebaseAuthPlugin.p(target as FlutterFirebaseAuthPlugin, argument as TaskCompletionSource<*>)
            7 -> FlutterFirebaseCorePlugin.g(target as TaskCompletionSource<*>, argument as String)
            8 -> FlutterFirebaseFirestorePlugin.j(target as FlutterFirebaseFirestorePlugin, argument as TaskCompletionSource<*>)
            9 -> FlutterFirebaseFirestorePlugin.s(target as Boolean, argument as GeneratedAndroidFirebaseFirestore.Result<*>)
            10 -> FlutterFirebaseStoragePlugin.b(target as FlutterFirebaseStoragePlugin, argument as TaskCompletionSource<*>)
            11 -> JavaScriptChannel.a(target as JavaScriptChannel, argument as String)
            // The timestamp is read once here and passed into the resolver, and the resulting
            // future's outcome is bound to the completer.
            12 -> {
                val callback = target as TimedCaptureCallback
                val timestamp = callback.timestamp()
                FutureHelper.bind(Futures.fromResolver(ResolverCallable(callback, timestamp)), argument as Completer<*>)
            }
            13 -> {
                // Matches are gathered first and removed afterwards, so the listener collection is
                // not changed while forEach walks it. With no matches, removeAll is skipped.
                val filtersToRemove = HashSet<CaptureFilter>()
                val listeners = (target as CaptureListenerSet).listeners
                listeners.forEach { if (it.matches(argument as TotalCaptureResult)) filtersToRemove.add(it) }
                if (filtersToRemove.isNotEmpty()) {
                    listeners.removeAll(filtersToRemove)
                }
            }
            // Reports the configuration with the surface-needs-reset error type.
            14 -> (target as SessionErrorHandler).handleError(argument as SessionConfig, SessionErrorType.SESSION_ERROR_SURFACE_NEEDS_RESET)
            // Releases the Surface before its SurfaceTexture.
            15 -> {
                (target as Surface).release()
                (argument as SurfaceTexture).release()
            }
            16 -> {
                val manager = target as UseCaseManager
                val useCaseId = argument as String
                manager.log("Use case $useCaseId INACTIVE")
                val holder = manager.useCaseHolder
                // An unknown id changes nothing here, yet updateState below still runs. A pinned
                // entry stays in the map, only marked inactive.
                if (holder.states.containsKey(useCaseId)) {
                    val state = holder.states[useCaseId]!!
                    state.active = false
                    if (!state.pinned) {
                        holder.states.remove(useCaseId)
                    }
                }
                manager.updateState()
            }
            17 -> {
                val idListing = target as CameraIdListing
                val completer = argument as Completer<Any?>
                try {
                    val cameraIds = idListing.cameraManager.getCameraIdList()
                    // Each camera id is wrapped in its own single-element list with a null second
                    // field. For example, ids ["0","1"] give two entries.
                    val list = ArrayList<CameraInfoEntry>(cameraIds.size)
                    for (id in cameraIds) {
                        list.add(CameraInfoEntry(mutableListOf(id), null))
                    }
                    // The listing is completed before the completer, in both paths. On
                    // CameraAccessException both receive the same CameraError and the list is
                    // null.
                    idListing.complete(list, null)
                    completer.set(list)
                } catch (exception: CameraAccessException) {
                    val error = CameraError(exception)
                    idListing.complete(null, error)
                    completer.setException(error)
                }
            }
            // Shuts down the processor, then marks the writer holder as not busy and closes the
            // image writer if one exists.
            18 -> {
                (target as FrameProcessor).shutdown()
                val holder = argument as ImageWriterHolder
                holder.isBusy.set(false)
                holder.imageWriter?.close()
            }
            // The consumer receives the listener.
            19 -> (argument as ConfigConsumer).accept(target as CameraEventListener)
            20 -> {
                val session = target as CameraSession
                val completer = argument as Completer<Any?>
                val controller = session.requestController
                val state = controller.captureState
                // All four request collections and the count are reset together under the state's
                // lock, so code holding the same lock never sees a partly cleared state.
                synchronized(state.lock) {
                    state.pending.clear()
                    state.completed.clear()
                    state.failed.clear()
                    state.aborted.clear()
                    state.count = 0
                }
                controller.processor.stop()
                // The executor is shut down only when a handler thread exists and the executor is
                // a QuitableExecutor. The thread is then quit.
                session.handlerThread?.let {
                    session.executor?.let { exec ->
                        if (exec is QuitableExecutor) {
                            exec.shutdown()
                        }
                    }
                    it.quit()
                }
                // The completer is set to null whether or not a thread was present.
                completer.set(null)
            }
            // The first processor is always shut down. The second is optional and skipped when
            // null.
            21 -> {
                (target as FrameProcessor).shutdown()
                (argument as FrameProcessor?)?.shutdown()
            }
            // The consumer receives the callback holder.
            22 -> (argument as ConfigConsumer).accept(target as CaptureCallbackHolder)
            // Marks the request as completed on the listener.
            23 -> (target as RequestListener).onCompleted(argument as CameraRequest)
            else -> (target as ScannerController).onScanRequest(argument as ScanRequest, Unit)
        }
    }
}
