package fenreno

import io.flutter.plugin.common.MethodChannel

// Holds the Flutter result that a scan request answers once
class PendingResultHolder {
    var result: MethodChannel.Result? = null
}

class AlreadyStartedException : Exception()

class CameraException : Exception()

class NoCameraException : Exception()

// The scanner plugin's host; its companion builds the default barcode scanner
class ScannerHost {
    companion object {
        @JvmField
        val companion = ScannerHostCompanion()
    }
}

class ScannerHostCompanion
