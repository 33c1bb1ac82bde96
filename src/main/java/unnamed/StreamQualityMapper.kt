/*
 * Maps the current go-live settings to a Completable that saves them with streamQuality replaced
 * by the held preset.
 */
package unnamed

import io.reactivex.Completable

class StreamQualityMapper(
  private val store: GoLiveSettingsHolder2,
  private val quality: VideoPreset
) : Mapper<GoLiveSettings, Completable> {

  override fun apply(settings: GoLiveSettings): Completable {
    // Logged when apply runs, before the returned Completable is subscribed.
    Logger.log("Stream quality changed: $quality")

    return store.goLiveSettingsRepository.saveSettings(
      settings.copy(streamQuality = quality)
    )
  }
}
