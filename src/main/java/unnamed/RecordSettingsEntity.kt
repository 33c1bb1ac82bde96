package unnamed

data class RecordSettingsEntity(
        val id: Int,
        val recordToPhone: Boolean,
        val recordToPhoneQuality: VideoQuality,
        val recordToSdCard: Boolean,
        val recordToSdCardQuality: RecordingInfo
)
