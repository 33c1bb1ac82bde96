package unnamed

/**
 * Bitrates of one preset in kbps: the stream's start value and its min–max range, the recording
 * bitrate and the audio bitrate.
 */
data class BitrateRange(
    val videoBitrate: Int,
    val streamVideoBitrateMin: Int,
    val streamVideoBitrateMax: Int,
    val recordVideoBitrate: Int,
    val audioBitrate: Int
)
