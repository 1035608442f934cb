// Stand-in for the Flutter engine's platform-channel types (io.flutter.plugin.common): the engine
// is this plugin code's host and can't be had here. Just the members the plugin code calls.
package io.flutter.plugin.common

import android.content.Intent

class MethodChannel {
    interface Result {
        fun success(result: Any?)
        fun error(errorCode: String, errorMessage: String?, errorDetails: Any?)
    }
}

class MethodCall(val arguments: Any?)

class EventChannel {
    interface EventSink {
        fun success(event: Any?)
        fun error(errorCode: String, errorMessage: String?, errorDetails: Any?)
    }

    interface StreamHandler {
        fun onListen(arguments: Any?, eventSink: EventSink)
        fun onCancel(arguments: Any?)
    }
}

class PluginRegistry {
    interface ActivityResultListener {
        fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?): Boolean
    }
}
