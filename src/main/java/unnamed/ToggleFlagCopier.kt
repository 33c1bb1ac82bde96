/*
 * Returns a copy of the configuration state with settingsEnabled set to the captured flag.
 */
package unnamed

class ToggleFlagCopier(val enabled: Boolean): Function1<ConfigurationState, ConfigurationState> {
    override fun invoke(p0: ConfigurationState): ConfigurationState =
        p0.copy(settingsEnabled = enabled)
}
