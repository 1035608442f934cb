// Stand-in for the Firestore Flutter plugin (a database service, not rebuilt here).
package io.flutter.plugins.firebase.firestore

import com.google.android.gms.tasks.TaskCompletionSource

class GeneratedAndroidFirebaseFirestore {
    fun interface Result<T> {
        fun success(result: T)
    }
}

class FlutterFirebaseFirestorePlugin {
    companion object {
        @JvmStatic
        fun j(plugin: FlutterFirebaseFirestorePlugin, source: TaskCompletionSource<*>) = source.setResult(plugin)

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun s(value: Boolean, result: GeneratedAndroidFirebaseFirestore.Result<*>) =
            (result as GeneratedAndroidFirebaseFirestore.Result<Any?>).success(value)
    }
}
