// Stand-in for CameraX's OpenGL renderer (a renderer is not rebuilt here): holds its state and outputs.
package N

import android.view.Surface

class h_2 {
    var a_3 = false
    var c: Thread? = null
    var m = 0
    var n = 0
    var o = 0
    val outputs = ArrayList<Surface>()

    fun g(surface: Surface) {
        outputs.add(surface)
    }
}

// The renderer's state checks
object i_2 {
    @JvmStatic
    fun d(flag: Boolean, expected: Boolean) = check(flag == expected) { "Renderer is not initialized" }

    @JvmStatic
    fun c(thread: Thread?) = check(Thread.currentThread() === thread) { "Not on the GL thread" }
}
