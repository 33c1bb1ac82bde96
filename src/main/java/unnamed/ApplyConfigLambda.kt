package unnamed

/**
 * Copies only showDebugStatistics from the config; every other state field is kept.
 */
class ApplyConfigLambda(private val config: DevSettings) : (DevSettingsState) -> DevSettingsState {
    override operator fun invoke(state: DevSettingsState): DevSettingsState {
        return state.copy(showDebugStatistics = config.showDebugStatistics)
    }
}
