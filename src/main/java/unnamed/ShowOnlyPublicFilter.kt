/*
 * State transform that copies the state with the configured enabled flag.
 */
package unnamed

class ShowOnlyPublicFilter(private val enabled: Boolean) : (ConfigurationState) -> ConfigurationState {

    override fun invoke(state: ConfigurationState) = state.copy(enabled = enabled)
}
