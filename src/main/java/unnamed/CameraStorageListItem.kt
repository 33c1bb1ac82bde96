/*
 * Immutable list-row model pairing a camera's id and name with its storage, backup-quality and
 * input-quality data.
 */
package unnamed

data class CameraStorageListItem(
        val id: String,
        val name: String,
        val storageInfo: StorageInfo,
        val backupQuality: RecordingInfo,
        val inputQuality: VideoResolution,
        val errorRes: Int,
        val storageInfoVisible: Boolean,
)
