/*
 * Returns a copy of the given LiveState in which only verticalAlign is replaced by settings.
 */
package unnamed

class StreamStateUpdater(val settings: GfxTextVerticalAlign) : Function1<LiveState, LiveState> {
    override fun invoke(it: LiveState): LiveState {
        return it.copy(
            verticalAlign = settings
        )
    }
}
