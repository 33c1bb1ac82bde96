package unnamed

/** The table's name for the factory that builds LogFileWriterHolder. */
typealias LogFileWriterHolderDefinition = SettingsUseCaseFactory
