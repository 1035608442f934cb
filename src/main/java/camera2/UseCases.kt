package camera2

import android.hardware.camera2.TotalCaptureResult
import android.util.Log

fun interface CaptureFilter {
    fun matches(result: TotalCaptureResult): Boolean
}

class CaptureListenerSet {
    val listeners: MutableSet<CaptureFilter> = HashSet()
}

fun interface TimedCaptureCallback {
    fun timestamp(): Long
}

class UseCaseState(val pinned: Boolean) {
    var active = true
}

class UseCaseHolder {
    val states: MutableMap<String, UseCaseState> = LinkedHashMap()
}

// Tracks the camera's use cases; the active ones are those the session runs with
class UseCaseManager {
    val useCaseHolder = UseCaseHolder()
    var activeUseCases: Set<String> = emptySet()
        private set

    fun log(message: String) {
        Log.d("UseCaseManager", message)
    }

    fun updateState() {
        activeUseCases = useCaseHolder.states.filterValues { it.active }.keys.toSet()
    }
}
