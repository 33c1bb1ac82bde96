package unnamed

/**
 * Holds the record settings use case so it can be handed on as one value.
 */
class RecordSettingsHolder(val recordSettingsUseCase: RecordSettingsUseCase)
