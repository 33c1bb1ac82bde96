/*
 * A reducer that moves LiveState to the captured index and clears its message.
 */
package unnamed

class ProgressStateLambda(private val index: Int) : Function1<LiveState, LiveState> {
    override fun invoke(state: LiveState): LiveState {
        return (state).copy(
            currentIndex = index,
            message = ""
        )
    }
}
