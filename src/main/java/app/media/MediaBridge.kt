@file:Suppress("INVISIBLE_REFERENCE")

package app.media

import android.media.CamcorderProfile
import android.os.SystemClock
import app.tasks.MediaConfig
import app.tasks.MediaEvent
import app.tasks.MediaListener
import app.tasks.SessionConfig
import com.google.protobuf.d0_2
import events.EventSink
import futures.Futures
import java.io.File
import java.io.Serializable
import listeners.Listener
import okio.Buffer
import okio.Path
import okio.internal.toPath
import options.OptionBundle
import profiles.ProfileProvider
import results.PendingResult
import streams.BufferedSink
import time.Clock

class MediaBridge() : d0_2, MediaListener, EventSink, Listener, ProfileProvider, Clock {
    companion object {
        var instance: MediaBridge? = null

        /** The buffer size is clamped between 4 KiB and 1 MiB. */
        fun createBuffer(size: Int): BufferedSink {
            // Clamps to the range 4096..1048576 bytes: a size of 100 or a negative size gives
            // 4096, 2000000 gives 1048576, and 65536 stays 65536.
            val bufferSize = minOf(1 shl 20, maxOf(1 shl 12, size))
            return BufferedSink(Buffer(), bufferSize)
        }

        /**
         * Get a [Path] instance from a file path string.
         *
         * @param path The file path string.
         * @param normalize Whether the path is normalized.
         * @return A new [Path] instance.
         */
        fun fromString(path: String, normalize: Boolean): Path {
            val buffer = Buffer()
            buffer.writeUtf8(path)
            // The normalize flag is passed through unchanged.
            return buffer.toPath(normalize)
        }

        /**
         * Get a [Path] instance from a [File] instance.
         *
         * @param file The [File] instance.
         * @return A new [Path] instance.
         */
        fun fromFile(file: File): Path {
            // The path text is passed on as the File holds it, so a relative File stays relative
            // and no normalization is applied.
            return fromString(file.toString(), false)
        }
    }

    override fun addOptions(value: OptionBundle) {}

    override fun onMessage(code: Int, err: Serializable?) {}

    override fun getProfile(quality: Int, cameraID: Int): CamcorderProfile {
        return CamcorderProfile.get(cameraID, quality)
    }

    override fun setLevel(value: Float): PendingResult {
        return Futures.DONE
    }

    override fun setConfig(config: MediaConfig) {}

    override fun now(): Long {
        // Elapsed time since boot, including deep sleep. It never goes backwards and ignores
        // wall-clock changes, so differences between two readings are valid durations.
        return SystemClock.elapsedRealtime()
    }

    override fun onEvent(event: MediaEvent) {}
    override fun setMode(value: Int) {}
    override fun reset() {}

    override fun setEnabled(value: Boolean): PendingResult {
        return Futures.DONE
    }

    override fun getConfig(): MediaConfig? {
        return null
    }

    override fun hasProfile(quality: Int, cameraID: Int): Boolean {
        return CamcorderProfile.hasProfile(cameraID, quality)
    }

    override fun cancel(): PendingResult {
        return Futures.DONE
    }

    override fun release() {}

    override fun isSupported(sessionConfig: SessionConfig): Boolean {
        return false
    }
}
