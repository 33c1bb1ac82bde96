/*
 * A reducer that copies a LogoDetailViewState with its alignment replaced by the captured
 * AlignType.
 */
package unnamed

class StateUpdateLambda(private val destination: AlignType) : Function1<LogoDetailViewState, LogoDetailViewState> {
    override fun invoke(state: LogoDetailViewState): LogoDetailViewState {
        return (state).copy(
            align = destination
        )
    }
}
