package unnamed

/** The stored camera settings under the name the settings use cases give them. */
typealias MevoSettingsHolder = MevoSettingsRepository
