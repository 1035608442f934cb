package profiles

import android.media.CamcorderProfile

interface ProfileProvider {
    fun getProfile(quality: Int, cameraID: Int): CamcorderProfile
    fun hasProfile(quality: Int, cameraID: Int): Boolean
}
