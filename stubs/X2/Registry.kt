// Stand-in for an obfuscated registry library (can't be had here): entries, their states and sets.
package X2

import I2.d_2

// An entry; e refreshes it
class g(val e: Runnable) {
    var f: f_2? = null
}

class f_2(val b: Runnable, val a: d_2?, private val key: Any?) {
    fun a() = key
}

fun interface e {
    fun i(): Boolean
}

class i_2 {
    val e = HashSet<g>()
    val f = HashSet<g>()
    val g = HashSet<Any?>()

    fun d(entry: g) = entry.e.run()
}
