// Stand-in for the image-compress plugin's format table (the plugin can't be had here).
package T1

import android.graphics.Bitmap

class a_2 {
    companion object {
        // The compressor for each of the Flutter side's format indexes
        @JvmField
        val a: Map<Int, U1.a_2> = mapOf(
            0 to U1.a_2(Bitmap.CompressFormat.JPEG),
            1 to U1.a_2(Bitmap.CompressFormat.PNG),
            3 to U1.a_2(Bitmap.CompressFormat.WEBP)
        )
    }
}
