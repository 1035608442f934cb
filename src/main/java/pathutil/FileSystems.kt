package pathutil

import okio.Path.Companion.toPath
import paths.Buffer
import paths.FilePath

object FileSystems {
    fun toPath(buffer: Buffer, normalize: Boolean): FilePath = buffer.data.readUtf8().toPath(normalize)
}
