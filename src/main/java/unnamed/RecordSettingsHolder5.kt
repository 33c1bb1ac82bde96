package unnamed

/**
 * Holder class for ProfileSettings
 */
class RecordSettingsHolder5(
    val recordSettingsRepository: ProfileSettings
)
