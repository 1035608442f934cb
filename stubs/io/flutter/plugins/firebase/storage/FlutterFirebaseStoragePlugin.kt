// Stand-in for the Firebase Storage Flutter plugin (a storage service, not rebuilt here).
package io.flutter.plugins.firebase.storage

import com.google.android.gms.tasks.TaskCompletionSource

class FlutterFirebaseStoragePlugin {
    companion object {
        @JvmStatic
        fun b(plugin: FlutterFirebaseStoragePlugin, source: TaskCompletionSource<*>) = source.setResult(plugin)
    }
}
