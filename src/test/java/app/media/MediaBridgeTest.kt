package app.media

import android.media.CamcorderProfile
import futures.Futures
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowCamcorderProfile
import org.robolectric.shadows.ShadowSystemClock
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MediaBridgeTest {
    private val bridge = MediaBridge()

    @Test
    fun buffersAndPaths() {
        assertEquals(listOf(4096, 4096, 65536, 1048576), listOf(100, -1, 65536, 2_000_000).map { MediaBridge.createBuffer(it).size })
        assertEquals("b", MediaBridge.fromString("a/../b", true).toString())
        assertEquals("a/../b", MediaBridge.fromString("a/../b", false).toString())
        assertTrue(MediaBridge.fromFile(File("clips/../take.mp4")).isRelative)
        assertEquals("clips/../take.mp4", MediaBridge.fromFile(File("clips/../take.mp4")).toString())
    }

    @Test
    fun clockProfilesAndControls() {
        val start = bridge.now()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3))
        assertEquals(3000, bridge.now() - start)

        val profile = ShadowCamcorderProfile.createProfile(0, CamcorderProfile.QUALITY_720P, 2, 2, 9000, 30, 1280, 720, 3, 96, 44100, 2)
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_720P, profile)
        assertTrue(bridge.hasProfile(CamcorderProfile.QUALITY_720P, 0))
        assertFalse(bridge.hasProfile(CamcorderProfile.QUALITY_1080P, 0))
        assertSame(profile, bridge.getProfile(CamcorderProfile.QUALITY_720P, 0))

        assertEquals(listOf(Futures.DONE), listOf(bridge.setLevel(0.5f), bridge.setEnabled(true), bridge.cancel()).distinct())
    }
}
