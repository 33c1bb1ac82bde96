package unnamed

sealed class SettingsEffect {
    /**
     * Singleton effect for events that need no reaction.
     */
    object NoOp : SettingsEffect()
}
