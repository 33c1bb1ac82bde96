/*
 * Reducer that returns a copy of the UI state with enabled set to the stored flag.
 */
package unnamed

class StateFlagUpdater(val enabled: Boolean) : Function1<UiState, UiState> {

    override fun invoke(state: UiState): UiState = state.copy(enabled = enabled)
}
