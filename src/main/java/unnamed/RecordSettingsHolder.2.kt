package unnamed

/**
 * Holder that exposes the RecordSettingsRepository as one injectable value.
 */
class RecordSettingsHolder(
        val recordSettingsRepository: RecordSettingsRepository
)
