/*
 * Returns a copy of a configuration state with its mode set to the stored value.
 */
package unnamed

class ModeCopyLambda(
  val mode: Int
) : Function1<ConfigurationState, ConfigurationState> {
  override fun invoke(it: ConfigurationState): ConfigurationState = it.copy(mode = this.mode)
}
