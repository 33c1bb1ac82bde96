package unnamed

/**
 * The Koin table and its factories name the auto-director preferences (AutoDirectorDataSource) so.
 */
typealias PreferencesHolder = AutoDirectorDataSource
