package compat

import android.hardware.camera2.CameraManager

class CameraAccessException(cause: Throwable) : Exception(cause)

// Android's CameraManager, with its access failure turned into this package's exception
open class CameraManagerCompat(private val manager: CameraManager) {
    open fun getCameraIdList(): Array<String> = try {
        manager.cameraIdList
    } catch (e: android.hardware.camera2.CameraAccessException) {
        throw CameraAccessException(e)
    }
}
