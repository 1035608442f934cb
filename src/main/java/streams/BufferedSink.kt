package streams

import paths.Buffer

class BufferedSink(val buffer: Buffer, val size: Int)
