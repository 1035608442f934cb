// Stand-in for the Firebase Auth Flutter plugin (a sign-in service, not rebuilt here).
package io.flutter.plugins.firebase.auth

import com.google.android.gms.tasks.TaskCompletionSource

class FlutterFirebaseAuthPlugin {
    companion object {
        @JvmStatic
        fun p(plugin: FlutterFirebaseAuthPlugin, source: TaskCompletionSource<*>) = source.setResult(plugin)
    }
}
