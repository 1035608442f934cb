package app.tasks

import options.OptionBundle
import results.PendingResult

class MediaConfig

class MediaEvent

// The camera-control calls that a media bridge answers
interface MediaListener {
    fun addOptions(value: OptionBundle)
    fun setLevel(value: Float): PendingResult
    fun setConfig(config: MediaConfig)
    fun setMode(value: Int)
    fun reset()
    fun setEnabled(value: Boolean): PendingResult
    fun getConfig(): MediaConfig?
    fun cancel(): PendingResult
    fun release()
    fun isSupported(sessionConfig: SessionConfig): Boolean
}
