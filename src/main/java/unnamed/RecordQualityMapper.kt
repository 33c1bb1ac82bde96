/*
 * Ignores the incoming settings, logs the preset fixed at construction, and returns the
 * Completable that applies it as capture quality.
 */
package unnamed

import io.reactivex.Completable

class RecordQualityMapper(
  private val recordRepository: GoLiveSettingsHolder2,
  private val recordQuality: VideoPreset
) : Mapper<RecordSettings, Completable> {
  override fun apply(it: RecordSettings): Completable {
    Logger.info("Record quality changed: $recordQuality")
    return recordRepository.recordSettingsUseCase.setCaptureQuality(recordQuality)
  }
}
