package paths

typealias FilePath = okio.Path
