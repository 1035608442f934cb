package control

fun interface ScanErrorHandler {
    fun onError(error: Throwable)
}
