/*
 * Returns a copy of the incoming LiveState with its text replaced by the stored sequence.
 */
package unnamed

class CharSequenceCopyLambda(
        private val sequence: CharSequence
) : Function1<LiveState, LiveState> {

    override fun invoke(state: LiveState): LiveState {
        return state.copy(text = sequence)
    }
}
