/*
 * Reducer that returns a copy of the logo detail state with align replaced by the held value.
 */
package unnamed

class ConfigTransformer(
  private val config: AlignType
) : Function1<LogoDetailViewState, LogoDetailViewState> {

  override fun invoke(state: LogoDetailViewState): LogoDetailViewState =
    state.copy(align = config)
}
