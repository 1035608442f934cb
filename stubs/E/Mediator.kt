// Stand-in for androidx lifecycle's mediator live data (can't be had here).
package E

import androidx.lifecycle.G_2

class f_2(val a: h_2, val b: Int)

class h_2 : G_2() {
    val a = g_2()
}

// The mediator's sources
class g_2 {
    private val sources = LinkedHashMap<Any?, Any?>()

    // Put-if-absent: the value already there, or null when this one was added
    fun b(key: Any?, value: Any?): Any? = sources.putIfAbsent(key, value)
}
