/*
 * Recording settings state: phone and SD card toggles, both off by default, with qualities P480
 * and QUALITY_1080p, storage info and camera storage list.
 */
package unnamed

data class RecordViewState(
    val recordToPhone: Boolean = false,
    val recordToPhoneQuality: VideoQuality = VideoQuality.P480,
    val phoneStorageInfo: StorageInfo = StorageInfo(),
    val recordToSdCard: Boolean = false,
    val recordToSdCardQuality: RecordingInfo = RecordingInfo.QUALITY_1080p,
    val recordToSdCardQualityEnabled: Boolean = true,
    val cameraStorageList: List<CameraStorageListItem> = emptyList()
)
