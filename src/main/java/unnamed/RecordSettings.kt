/*
 * Recording preferences: phone recording is on at the 480p preset, SD card recording is off at
 * 720p, and maxFileDuration is 3600.
 */
package unnamed

data class RecordSettings(
    val recordToPhone: Boolean = true,
    val recordToPhoneQuality: VideoPreset = VideoPreset.P480,
    val maxFileDuration: Int = 3600,
    val recordToSdCard: Boolean = false,
    val recordToSdCardQuality: RecordingInfo = RecordingInfo.QUALITY_720p,
)
