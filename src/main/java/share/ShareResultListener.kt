/*
 * Connects share-sheet results to a Flutter method channel. registerCallback claims the idle flag
 * and stores the pending result, and onActivityResult releases the flag and passes
 * SharePlusPendingIntent.a to that result. shareIdle must be assigned before either method runs.
 */
package share

import android.content.Intent
import dev.fluttercommunity.plus.share.SharePlusPendingIntent
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.PluginRegistry
import java.util.concurrent.atomic.AtomicBoolean

/// OnActivityResult handler for share-sheet results
class ShareResultListener : PluginRegistry.ActivityResultListener {
    lateinit var shareIdle: AtomicBoolean
    var pendingResult: MethodChannel.Result? = null

    /// Tries to register Flutter result callback, reports an error to it if a previous share is still pending
    fun registerCallback(callback: MethodChannel.Result): Boolean {
        // Succeeds only while idle, so a second call before a result arrives gets an error and
        // returns false.
        if (shareIdle.compareAndSet(true, false)) {
            SharePlusPendingIntent.a = ""
            shareIdle.set(false)
            pendingResult = callback
            return true
        }

        callback.error(
            "Share callback error",
            "prior share-sheet did not call back, did you await it? Maybe use non-result variant",
            null,
        )
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?): Boolean {
        // Results with other request codes are left for other listeners.
        if (requestCode != 22643) {
            return false
        }
        val activityName = SharePlusPendingIntent.a

        // If no share is pending, nothing is delivered, but the result is still reported as
        // handled.
        if (shareIdle.compareAndSet(false, true)) {
            pendingResult?.let {
                it.success(activityName)
                pendingResult = null
            }
        }

        return true
    }
}
