// Stand-in for Play services' TaskCompletionSource (Play services can't be had here): keeps its result.
package com.google.android.gms.tasks

class TaskCompletionSource<T> {
    var result: Any? = null
        private set
    var isComplete = false
        private set

    fun setResult(value: Any?) {
        result = value
        isComplete = true
    }
}
