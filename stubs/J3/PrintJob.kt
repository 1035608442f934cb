// Stand-in for the printing plugin's job and its report to Flutter (the plugin can't be had here).
package J3

import android.print.PrintJob

fun interface g_2 {
    fun a(job: i_2, completed: Boolean, error: String?)
}

class i_2(val b: g_2) {
    var c: PrintJob? = null
}
