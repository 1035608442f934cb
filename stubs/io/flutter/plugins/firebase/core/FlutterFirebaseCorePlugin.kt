// Stand-in for the Firebase core Flutter plugin (a Google service, not rebuilt here).
package io.flutter.plugins.firebase.core

import com.google.android.gms.tasks.TaskCompletionSource

class FlutterFirebaseCorePlugin {
    companion object {
        @JvmStatic
        fun g(source: TaskCompletionSource<*>, appName: String) = source.setResult(appName)
    }
}
