// Stand-in for CameraX's output-close consumer (CameraX internals can't be had here).
package H

class d_2(val a: Int, val b: Any?, val c: L.m_2) : l0.a_2 {
    override fun accept(value: Any?) {}
}
