// Stand-in for ML Kit's barcode scanner and its client (the ML Kit library can't be had here).
package P2

import L2.b_2

// A scanner, made with the options it keeps
class d_2(val options: b_2) {
    companion object {
        // The default options
        @JvmField
        val g = b_2()
    }
}

class c_2 {
    fun a(options: b_2) = d_2(options)
}
