// Stand-in for CameraX's internal consumer type (CameraX internals can't be had here).
package l0

fun interface a_2 {
    fun accept(value: Any?)
}
