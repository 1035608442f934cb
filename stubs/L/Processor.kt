// Stand-in for CameraX's surface processor and output (CameraX internals can't be had here).
package L

import android.graphics.SurfaceTexture
import android.os.Handler
import android.view.Surface
import java.util.concurrent.Executor

class d_2(val a_3: N.h_2, val c: Executor, val d: Handler) : SurfaceTexture.OnFrameAvailableListener {
    var w = 0
    val v: MutableMap<m_2, Surface> = HashMap()

    override fun onFrameAvailable(surfaceTexture: SurfaceTexture) {}
}

// A surface output; hands out its surface
class m_2(val surface: Surface) {
    var onClose: l0.a_2? = null

    fun d(executor: Executor, onClose: l0.a_2): Surface {
        this.onClose = onClose
        return surface
    }
}

// Told when a request is done with its input surface
class c_2(val a: d_2, val b: x.q0_2, val c: SurfaceTexture, val d: Surface) : l0.a_2 {
    override fun accept(value: Any?) {}
}
