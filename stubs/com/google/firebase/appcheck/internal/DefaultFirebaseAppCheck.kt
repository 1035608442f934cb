// Stand-in for Firebase App Check (a sign-in service, not rebuilt here): keeps what it was handed.
package com.google.firebase.appcheck.internal

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.appcheck.AppCheckToken

class DefaultFirebaseAppCheck {
    var token: AppCheckToken? = null

    companion object {
        @JvmStatic
        fun a(appCheck: DefaultFirebaseAppCheck, token: AppCheckToken) {
            appCheck.token = token
        }

        @JvmStatic
        fun g(appCheck: DefaultFirebaseAppCheck, source: TaskCompletionSource<*>) = source.setResult(appCheck)
    }
}
