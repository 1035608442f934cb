package app.tasks

// Camera session types that the tasks hand to their callbacks
class SessionConfig

enum class SessionErrorType {
    SESSION_ERROR_SURFACE_NEEDS_RESET
}

fun interface SessionErrorHandler {
    fun handleError(sessionConfig: SessionConfig, type: SessionErrorType)
}

fun interface ConfigConsumer {
    fun accept(value: Any?)
}

fun interface FrameProcessor {
    fun shutdown()
}
