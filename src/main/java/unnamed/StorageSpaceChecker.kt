/*
 * Reports how many bytes can be allocated on the primary storage volume, asking StorageManager by
 * that volume's UUID.
 */
package unnamed

import android.app.usage.StorageStatsManager
import android.content.Context
import android.os.storage.StorageManager
import java.io.IOException
import java.util.UUID

class StorageSpaceChecker (
    val context: Context,
    val storageManager:StorageManager,
    val storageStatsManager:StorageStatsManager
){
    @Throws(IOException::class)
    fun getAllocatableBytes():Long{
        val primaryStorageVolume = storageManager.primaryStorageVolume
        val uuid = primaryStorageVolume.uuid
        // A volume without a UUID string is queried as UUID_DEFAULT; otherwise its string is
        // parsed, which throws on a malformed value.
        val uuid1 = if(uuid == null) StorageManager.UUID_DEFAULT else UUID.fromString(uuid)
        return storageManager.getAllocatableBytes(uuid1)
    }
}
