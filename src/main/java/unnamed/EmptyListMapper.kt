package unnamed

import io.reactivex.functions.Function

private object EmptyListMapper : Function<Long, List<AudioSourceUi>> {
    /**
     * Ignores the input and returns a new empty list each time.
     */
    override fun apply(t: Long) = ArrayList<AudioSourceUi>()
}
