package app.tasks

import androidx.concurrent.futures.CallbackToFutureAdapter
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel

// Records what a Flutter result or event sink is told: a success's value, an error as "code: message"
class Recorder : MethodChannel.Result, EventChannel.EventSink {
    val calls = ArrayList<Any?>()

    override fun success(result: Any?) {
        calls.add(result)
    }

    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
        calls.add("$errorCode: $errorMessage")
    }
}

// A completer and the future that it completes
class Completion {
    lateinit var completer: CallbackToFutureAdapter.Completer<Any?>
    val future = CallbackToFutureAdapter.getFuture { completer = it; "completion" }
}
