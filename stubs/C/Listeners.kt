// Stand-in for CameraX's internal listeners and tasks (CameraX internals can't be had here).
package C

fun interface g : Runnable

// Listener of a surface request; keeps what it was handed
class j_2(val a: Int, val b: Any?, val c: Any?) : l0.a_2 {
    val received = ArrayList<Any?>()

    override fun accept(value: Any?) {
        received.add(value)
    }
}
