/*
 * Returns a copy of LiveState with only index replaced.
 */
package unnamed

class ModelUpdater(
    val index: Int
) : Function1<LiveState, LiveState> {
    override fun invoke(it: LiveState): LiveState {
        return it.copy(index = index)
    }
}
