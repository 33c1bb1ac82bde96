package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

/**
 * _state holds either a T or the NULL marker; every reader unboxes it on the way out.
 */
class StateFlowImpl<T>(
    initialState: Any // T | NULL
) : AbstractSharedFlow<StateFlowSlot>(), MutableStateFlow<T>, CancellableFlow<T>, FusibleFlow<T> {

    override val replayCache: List<T>
        get() = listOf(NULL.unbox(_state))

    @Volatile
    @JvmField
    var _state: Any? = initialState // T | NULL

    override var value: T
        get() = NULL.unbox(_state)
        set(value) { updateState(null, value ?: NULL) }

    @JvmField
    var sequence = 0 // serializes updates, value update is in process when sequence is odd

    override suspend fun emit(value: T) {
        // A null value is boxed to NULL so that updateState can keep null to mean "no expected
        // state".
        updateState(null, value ?: NULL)
    }

    /**
     * A null expectedState sets the value unconditionally; otherwise this is a compare-and-set
     * that returns false on mismatch. It returns true when the state already equals newState.
     */
    fun updateState(expectedState: Any?, newState: Any?): Boolean {
        var curSequence: Int
        var curSlots: Array<StateFlowSlot?>? = slots // benign race, we will not use it
        synchronized(this@StateFlowImpl) {
            val oldState = _state
            if (expectedState != null && oldState != expectedState) return false // CAS support
            if (oldState == newState) return true // Don't do anything if value is not changing, but CAS -> true
            _state = newState
            curSequence = sequence
            // An odd sequence means another caller is already notifying collectors. Adding 2 keeps
            // it odd and tells that caller to loop once more. For example, 1 becomes 3, and the
            // firing caller sees 3 != 1 and repeats.
            if (curSequence and 1 == 0) { // even sequence means quiescent state flow (no ongoing update)
                curSequence++ // make it odd
                sequence = curSequence
            } else {
                // update is already in progress, save one sequence step and return
                sequence = curSequence + 2
                return true
            }
            curSlots = slots // read current reference to collectors under lock
        }
        /*
           Fire value updates outside of the lock.
           Loop until we're done firing all the changes.
         */
        while (true) {
            // Benign race on element read from array
            curSlots?.forEach {
                // This only marks slots as pending. Collectors read _state themselves, so several
                // rapid updates can merge into one delivery.
                it?.makePending()
            }
            // check if the value was updated again while we were updating the old one
            synchronized(this@StateFlowImpl) {
                if (sequence == curSequence) { // nothing changed, we are done
                    // This returns the sequence to even, for example 3 becomes 4, so the next
                    // update fires again.
                    sequence = curSequence + 1 // make sequence even again
                    return true // done, updated
                }
                // reread everything for the next loop under the lock
                curSequence = sequence
                curSlots = slots
            }
        }
    }

    /**
     * The listed capacity and overflow pairs return this flow itself. Any other pair is wrapped in
     * a channel operator.
     */
    override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): CancellableFlow<T> =
        // this flow is returned unchanged for these capacity and overflow combinations
        if ((capacity in 0..1 || capacity == -2) && onBufferOverflow == BufferOverflow.DROP_OLDEST
              || (capacity == 0 || capacity == -3) && onBufferOverflow == BufferOverflow.SUSPEND) this
        else ChannelFlowOperatorImpl(this, context, capacity, onBufferOverflow)

    override fun createSlot() = StateFlowSlot()
    override fun createSlotArray(size: Int): Array<StateFlowSlot?> = arrayOfNulls(size)

    override suspend fun collect(collector: FlowCollector<T>) {
        val slot = allocateSlot()
        try {
            (collector as? SubscribedFlowCollector)?.onSubscription()
            val collectorJob = coroutineContext[Job]
            var oldState: Any? = null // previously emitted T!! | NULL (null -- nothing emitted yet)
            // The loop is arranged so that it starts delivering current value without waiting first
            while (true) {
                // use the most recent state here
                val newState = _state
                // always check for cancellation
                if (collectorJob != null && !collectorJob.isActive) throw collectorJob.getCancellationException()
                // Conflate value emissions using equality
                if (oldState == null || oldState != newState) {
                    // oldState is null only before the first emission, so the current value is
                    // always delivered first and only changes after that.
                    collector.emit(NULL.unbox(newState))
                    oldState = newState
                }
                // Note: if awaitPending is cancelled, then it bails out of this loop and calls freeSlot
                if (!slot.takePending()) { // try fast-path without suspending first
                    slot.awaitPending() // only suspend for new values when needed
                }
            }
        } finally {
            // The slot is released on every exit, including cancellation thrown by awaitPending.
            freeSlot(slot)
        }
    }
}
