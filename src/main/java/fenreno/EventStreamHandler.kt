/*
 * Keeps the Flutter event sink between onListen and onCancel, and posts outgoing events to the
 * main looper so they are delivered on the main thread.
 */
package fenreno

import android.os.Handler
import android.os.Looper

import app.tasks.DispatchRunnable

import io.flutter.plugin.common.EventChannel

class EventStreamHandler : EventChannel.StreamHandler {
    /**
     * Null before onListen and after onCancel.
     */
    var eventSink: EventChannel.EventSink? = null

    fun sendEvent(event: Map<*, *>) {
        Handler(Looper.getMainLooper()).post(DispatchRunnable(29, this, event))
    }

    override fun onListen(arguments: Any?, eventSink: EventChannel.EventSink) {
        this.eventSink = eventSink
    }

    override fun onCancel(arguments: Any?) {
        this.eventSink = null
    }
}
