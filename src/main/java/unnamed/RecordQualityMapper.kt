package unnamed

class RecordQualityMapper(
  private val recordRepository: GoLiveSettingsHolder2,
  private val recordQuality: VideoPreset
) : Mapper<RecordSettings, RecordSettings> {
  /**
   * The incoming settings are ignored; the result always comes from the repository with the fixed
   * quality.
   */
  override fun apply(it: RecordSettings): RecordSettings {
    Logger.info("Record quality changed: $recordQuality")
    return recordRepository.recordSettingsUseCase.withQuality(recordQuality)
  }
}
