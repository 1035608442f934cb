// Stand-in for the image-compress plugin's EXIF reader; Android's ExifInterface does the reading.
package K0

import android.media.ExifInterface
import java.io.InputStream

class h_2(input: InputStream) {
    private val exif = ExifInterface(input)

    // The rotation in degrees
    fun l() = when (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
        ExifInterface.ORIENTATION_ROTATE_90 -> 90
        ExifInterface.ORIENTATION_ROTATE_180 -> 180
        ExifInterface.ORIENTATION_ROTATE_270 -> 270
        else -> 0
    }
}
