// Stand-in for appcompat's text helper (can't be had here): applies a typeface to its view.
package androidx.appcompat.widget

import android.graphics.Typeface
import android.widget.TextView

class Z(val view: TextView) {
    fun b(typeface: Typeface) {
        view.typeface = typeface
    }
}
