package streams

import okio.Buffer

class BufferedSink(val buffer: Buffer, val size: Int)
