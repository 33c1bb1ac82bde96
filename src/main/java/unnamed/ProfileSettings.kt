package unnamed

/** The record settings repository under the name the capture and settings code asks the container for. */
typealias ProfileSettings = RecordSettingsRepository
