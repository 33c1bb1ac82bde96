/*
 * Turns each camera's settings into a storage list row, with the recording quality and the app's
 * input quality attached to every row. For each row it decides whether the camera can be picked
 * and which warning string it shows.
 */
package unnamed

import com.ralvalix.multicam.R
import unnamed.BiFunction

object CameraStatusListMapper : BiFunction<List<MevoSettings>, AppSettings, List<CameraStorageListItem>> {
  override fun apply(mevoSettings: List<MevoSettings>, appSettings: AppSettings): List<CameraStorageListItem> {
    return mevoSettings.map { settings ->
      var errorRes: Int = -1
      var isEnabled: Boolean = true
      // Firmware support is checked first, so a camera without multicam recording is disabled even
      // when it has a card.
      if (!settings.supportsFeature(FirmwareFeature.MULTICAM_RECORDING)) {
        isEnabled = false
        errorRes = R.string.please_update_fw_for_feature
      }
      else if (settings.getSdCardInfo().hasSdCard) {
        isEnabled = true
        // A nearly full card keeps the row enabled and only adds a warning; for example, 1024 free
        // bytes or fewer counts as full.
        if (settings.getSdCardInfo().freeBytes <=
            1024) {
          errorRes = R.string.sd_card_is_full_camera_wont_record
        }
      }
      else {
        isEnabled = false
        errorRes = R.string.no_sd_inserted
      }
      val storageInfo: StorageInfo = StorageInfo(settings.getSdCardInfo().totalBytes,
          settings.getSdCardInfo().freeBytes)
      CameraStorageListItem(settings.id, settings.getCameraName(), storageInfo, RecordingInfo.QUALITY_720p,
          appSettings.inputQuality, errorRes, isEnabled)
    }
  }
}
