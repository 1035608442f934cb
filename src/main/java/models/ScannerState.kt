package models

// What the scanner reports to Flutter once it has started
class ScannerState(
    val textureId: Long,
    val width: Double,
    val height: Double,
    val currentTorchState: Int,
    val numberOfCameras: Int
)
