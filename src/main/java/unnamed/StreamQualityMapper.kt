package unnamed

class StreamQualityMapper(
  private val store: GoLiveSettingsHolder2,
  private val quality: VideoPreset
) : Mapper<GoLiveSettings, GoLiveSettings> {

  /**
   * Returns whatever save returns, so callers see the persisted settings.
   */
  override fun apply(settings: GoLiveSettings): GoLiveSettings {
    Logger.log("Stream quality changed: $quality")

    return store.goLiveSettingsRepository.save(
      settings.copy(streamQuality = quality)
    )
  }
}
