package unnamed

/**
 * Plain holder for a ProfileSettings instance (the record view model's SD-card recording use case).
 */
class RecordSettingsHolder3(
    val recordSettingsRepository: ProfileSettings
)
