/*
 * Returns the first VideoPreset whose qualityPreset is the identical instance, otherwise throws
 * NoSuchElementException.
 */
package unnamed

object InputQualityMapper : Mapper<VideoResolution, VideoPreset> {
  override fun apply(inputQuality: VideoResolution): VideoPreset = VideoPreset.values().first { it.qualityPreset === inputQuality }
}
