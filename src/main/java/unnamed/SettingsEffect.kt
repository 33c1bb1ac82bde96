package unnamed

sealed class SettingsEffect {
    /**
     * Singleton effect for events that need no reaction.
     */
    object NoOp : SettingsEffect()

    /**
     * Asks for confirmation before the SD backup quality is changed.
     */
    object ShowBackupQualityWarning : SettingsEffect()
}
