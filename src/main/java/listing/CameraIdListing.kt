package listing

import camera.CameraError
import camera.CameraInfoEntry
import compat.CameraManagerCompat

// The cameras found on the device, or the error that stopped the listing
class CameraIdListing(val cameraManager: CameraManagerCompat) {
    var cameras: List<CameraInfoEntry>? = null
    var error: CameraError? = null

    fun complete(cameras: List<CameraInfoEntry>?, error: CameraError?) {
        this.cameras = cameras
        this.error = error
    }
}
