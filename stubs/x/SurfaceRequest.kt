// Stand-in for CameraX's surface request and its events (CameraX internals can't be had here).
package x

import android.util.Size
import android.view.Surface
import java.util.concurrent.Executor

class q0_2(val b: Size, val d: Boolean) {
    val a_3 = Any()
    var l: l0.a_2? = null
    var m: Executor? = null
    var k: Any? = null
    var surface: Surface? = null
    var onDone: l0.a_2? = null

    // Provides the surface, with what is told when the request is done with it
    fun a(surface: Surface, executor: Executor, onDone: l0.a_2) {
        this.surface = surface
        this.onDone = onDone
    }
}

// Hands the value to the listener
class m0_2(val a: l0.a_2, val b: Any?, val c: Int) : Runnable {
    override fun run() = a.accept(b)
}

// An output's event
class i_2(val a: L.m_2)
