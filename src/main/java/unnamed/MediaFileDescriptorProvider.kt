/*
 * Supplies recording storage info: free space from the storage checker, a fixed 4 GiB cap, and a
 * file descriptor from the recording store.
 */
package unnamed

import com.ralvalix.ce.MulticamMixer
import java.io.IOException

class MediaFileDescriptorProvider(
  private val mediaStoreHelper: MevoRecordingStore,
  private val systemStorageHelper: StorageSpaceChecker,
) : RecorderInfoProvider {

  override val size: Long
    get() = systemStorageHelper.getAllocatableBytes()

  // 4 GiB
  override val maxSize: Long
    get() = 4294967296L

  /**
   * Each read starts a new recording. An IOException is logged and returned as
   * MulticamMixer.INVALID_FILE_DESC, while any other exception propagates.
   */
  override val fileDescriptor: Int
    get() {
      return try {
        mediaStoreHelper.startRecording()
      } catch (e: IOException) {
        Logger.d(e, "Failed to open file descriptor")
        MulticamMixer.INVALID_FILE_DESC
      }
    }

}
