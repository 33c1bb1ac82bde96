/*
 * Reports the primary storage volume's total capacity and the space that can still be allocated,
 * read from the storage services of the system storage holder.
 */
package unnamed

import android.os.storage.StorageManager
import java.util.UUID
import java.util.concurrent.Callable

class StorageInfoCallable(
    private val holder: SystemStorageHolder
) : Callable<StorageInfo> {
    override fun call(): StorageInfo {
        val storage = holder.systemStorage
        val primaryStorageVolume = storage.storageManager.primaryStorageVolume
        // A null UUID falls back to StorageManager.UUID_DEFAULT, the identifier for internal
        // storage.
        val storageUuid = primaryStorageVolume.uuid?.let(UUID::fromString) ?: StorageManager.UUID_DEFAULT
        val totalBytes = storage.storageStatsManager.getTotalBytes(storageUuid)
        val allocatableBytes = storage.getAllocatableBytes()
        return StorageInfo(totalBytes, allocatableBytes)
    }
}
