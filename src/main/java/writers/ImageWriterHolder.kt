package writers

import android.media.ImageWriter
import java.util.concurrent.atomic.AtomicBoolean

class ImageWriterHolder(val imageWriter: ImageWriter?) {
    val isBusy = AtomicBoolean(true)
}
