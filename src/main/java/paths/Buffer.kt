package paths

// Text written for a path, read back by FileSystems.toPath
class Buffer {
    val data = okio.Buffer()

    fun writeString(text: String) {
        data.writeUtf8(text)
    }
}
