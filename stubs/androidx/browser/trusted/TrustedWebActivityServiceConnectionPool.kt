// Stand-in for androidx browser's connection pool (can't be had here): keeps the last origin it got.
package androidx.browser.trusted

import android.net.Uri

class TrustedWebActivityServiceConnectionPool {
    var origin: Uri? = null

    companion object {
        @JvmStatic
        fun a(pool: TrustedWebActivityServiceConnectionPool, origin: Uri) {
            pool.origin = origin
        }
    }
}
