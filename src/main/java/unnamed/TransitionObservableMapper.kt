/*
 * Casts each item to a VideoTransition and wraps a TransitionObservable, built with this mapper,
 * in an ActionCompletable.
 */
package unnamed

class TransitionObservableMapper(val source: TransitionMixerHolder,
                                 val index: Int) : Mapper {

    override fun apply(transition: Any?): Any? {
        val transition2 = transition as VideoTransition
        return ActionCompletable(TransitionObservable(this, transition2))
    }
}
