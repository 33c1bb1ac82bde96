/*
 * Groups an id with phone and SD-card recording flags and quality settings.
 */
package unnamed

data class RecordSettingsEntity(
        val id: Int,
        val recordToPhone: Boolean,
        val recordToPhoneQuality: VideoPreset,
        val recordToSdCard: Boolean,
        val recordToSdCardQuality: RecordingInfo
)
