/*
 * State reducer that returns a copy with titleText replaced, null included.
 */
package unnamed

class TextChangeAction(val text: String?) : (ConfigurationState) -> ConfigurationState {
    override fun invoke(it: ConfigurationState): ConfigurationState = it.copy(titleText = text)
}
