package unnamed

/**
 * Each feature is one bit in a group word, e.g. COMPOSITING is group 0 bit 1 (mask 2).
 */
enum class FirmwareFeature(//index in fw features list
    private val group: Int, private val bit: Int) {

  SUBMIT_LOGS(0, 0),
  COMPOSITING(0, 1),
  NDI_SUPPORT(0, 2),
  STUDIO_MVTP(0, 3),
  SOCKS5(0, 4),
  LINKEDIN(0, 5),
  TWITCH(0, 6),
  START_EIS(0, 7),
  SUPPORTS_UVC(0, 8),
  STABLE_UVC(0, 9),
  HEVC_SUPPORT(0, 10),
  FAST_NETWORK_CONFIG(0, 11),
  MULTICAM_RECORDING(0, 12),
  MEDIALIB_HTTPS(0, 13),
  MEDIALIB_IP_CHECK(0, 14),
  AUDIO_PROCESSING_WINDMODE(0, 15),
  MULTICAM_CROP_SUPPORT(0, 16),;

  /**
   * Checks if a feature is present in a given set of features.
   *
   * @param fwFeaturesList The set of features to check against.
   * @return True if the feature is present, false otherwise.
   */
  fun hasFeature(fwFeaturesList: List<Long>): Boolean {
    // A list shorter than the group index means the feature is absent, not an error; bit 16 tests
    // mask 65536.
    return fwFeaturesList.size > group && fwFeaturesList[group] and (1L shl bit) != 0L
  }

  /**
   * Checks if a feature is present in a given array of features.
   *
   * @param fwFeaturesList The array of features to check against.
   * @return True if the feature is present, false otherwise.
   */
  fun hasFeature(fwFeaturesList: Array<Long>): Boolean {
    return fwFeaturesList.size > group && fwFeaturesList[group] and (1L shl bit) != 0L
  }
}
