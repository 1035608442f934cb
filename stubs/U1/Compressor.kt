// Stand-in for the image-compress plugin's compressor (the plugin can't be had here); Android's
// Bitmap does the work.
package U1

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import java.io.OutputStream

class a_2(private val format: Bitmap.CompressFormat) {
    // Decodes, scales into width x height keeping the aspect ratio, rotates and compresses
    fun a(
        context: Context, bytes: ByteArray, stream: OutputStream, width: Int, height: Int,
        quality: Int, rotation: Int, keepMetadata: Boolean, sampleSize: Int
    ) {
        val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
            ?: throw IllegalArgumentException("Not an image")
        val scale = minOf(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
        val matrix = Matrix().apply {
            postScale(scale, scale)
            postRotate(rotation.toFloat())
        }
        Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            .compress(format, quality, stream)
    }
}
