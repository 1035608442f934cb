// Stand-in for Firestore's client and activity scope (a database service, not rebuilt here):
// each call keeps what it was handed.
package com.google.firebase.firestore.core

import android.app.Activity
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.firestore.auth.User

class FirestoreClient {
    var user: User? = null
    var listeners: List<*>? = null

    companion object {
        @JvmStatic
        fun s(client: FirestoreClient, source: TaskCompletionSource<*>) = source.setResult(client)

        @JvmStatic
        fun u(client: FirestoreClient, user: User) {
            client.user = user
        }

        @JvmStatic
        fun q(listeners: List<*>, client: FirestoreClient) {
            client.listeners = listeners
        }
    }
}

object ActivityScope {
    // The callback registered for each scope owner
    val callbacks = HashMap<Any, Runnable>()

    @JvmStatic
    fun a(fragment: androidx.fragment.app.L_2, callback: Runnable) {
        callbacks[fragment] = callback
    }

    @JvmStatic
    fun b(activity: Activity, callback: Runnable) {
        callbacks[activity] = callback
    }
}
