// Stand-in for androidx internals around live data and a shared future (can't be had here).
package D

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer

// An observer that wraps the mediator's change handler
class G_2(val a: E.f_2) : androidx.lifecycle.H_2

class C_2(private val data: androidx.lifecycle.G_2) {
    fun g() = data
}

class E_2(private val owner: C_2) {
    fun p() = owner
}

// The holder of targets; its completer is told when the last one goes
class L_2 {
    val a = Any()
    val c: MutableCollection<E_2> = ArrayList()
    var e: Completer<Any?>? = null
    var d: Any? = null
}
