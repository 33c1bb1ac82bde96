package unnamed

class StateUpdateMapper(private val host: AppSettingsHolder4) : Mapper<AppSettings, Unit> {
    /**
     * Always saves the settings with hadFirstSuccessfulStream set to true.
     */
    override fun apply(settings: AppSettings) =
            host.appSettingsRepository.save(settings.copy(hadFirstSuccessfulStream = true))
}
