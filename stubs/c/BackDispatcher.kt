// Stand-in for androidx activity's back dispatcher (can't be had here): keeps its callbacks.
package c

class C_2

class n_2 {
    val callbacks = ArrayList<C_2>()

    companion object {
        @JvmStatic
        fun `_access$addObserverForBackInvoker`(dispatcher: n_2, callback: C_2) {
            dispatcher.callbacks.add(callback)
        }
    }
}
