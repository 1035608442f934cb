// Stand-in for CameraX's dual surface processor (CameraX internals can't be had here).
package M

import android.graphics.SurfaceTexture
import android.os.Handler
import android.view.Surface
import java.util.concurrent.Executor

class e(val a: N.h_2, val c: Executor, val d: Handler) : SurfaceTexture.OnFrameAvailableListener {
    var e = 0
    var w: SurfaceTexture? = null
    var x: SurfaceTexture? = null
    val v: MutableMap<L.m_2, Surface> = HashMap()

    override fun onFrameAvailable(surfaceTexture: SurfaceTexture) {}
}

// Told when a request is done with its input surface
class d_2(val a: e, val b: SurfaceTexture, val c: Surface) : l0.a_2 {
    override fun accept(value: Any?) {}
}
