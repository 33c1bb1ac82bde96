package unnamed

/**
 * One destination change for the settings repository: the destination that replaces the entry with
 * the same id (see ReplaceEntryRunnable).
 */
class Updater(
    val owner: GoLiveSettingsRepository,
    val newLabel: Destination2
)
