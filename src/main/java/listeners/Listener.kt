package listeners

import java.io.Serializable

interface Listener {
    fun onMessage(code: Int, err: Serializable?)
}
