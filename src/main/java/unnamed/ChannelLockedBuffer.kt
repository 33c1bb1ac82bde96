/*
 * Conflated buffer with a single slot guarded by one ReentrantLock. An offer either hands the
 * element straight to a waiting receiver or overwrites the slot. Offers, polls, close and receiver
 * registration all take that lock. A replaced or cleared element goes to onUndeliveredElement, and
 * a failure from that callback is rethrown.
 */
package unnamed

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.internal.UndeliveredElementException

/**
 * Channel buffer that holds at most one element; a newly offered element replaces the buffered one.
 */
internal open class ChannelLockedBuffer<E>(onUndeliveredElement: ((E) -> Unit)?) : AbstractChannel<E>(onUndeliveredElement) {

    private val lock: ReentrantLock = ReentrantLock()

    /**
     * Holds the buffered element or ChannelConstants.EMPTY; the EMPTY marker, not null, means an
     * empty slot, so a null element can still be buffered.
     */
    private var state: Any? = ChannelConstants.EMPTY

    /**
     * Registers receivers under the buffer lock, so offerInternal cannot miss a receiver added
     * between its empty check and storing the element.
     */
    override fun enqueue(receive: ReceiveRequest<in E>): Boolean {
        lock.withLock {
            return super.enqueue(receive)
        }
    }

    final override val isFull: Boolean
        get() = false

    final override fun isEmpty(): Boolean = state === ChannelConstants.EMPTY

    final override val isClosedForReceive: Boolean
        get() = false

    final override val isClosedForSend: Boolean
        get() = false

    override fun close(cancel: Boolean) {
        var undeliveredElementException: UndeliveredElementException? = null
        lock.withLock {
            // Clears the slot before closing, and rethrows a callback failure only after
            // super.close has finished.
            undeliveredElementException = swapState(ChannelConstants.EMPTY)
        }

        super.close(cancel)
        undeliveredElementException?.run {
            throw this
        }
    }

    override fun pollInternal(): Any? {
        lock.withLock {
            val currentState = state
            return if (currentState === ChannelConstants.EMPTY) { // buffer is empty
                closed() ?: ChannelConstants.POLL_FAILED
            } else {
                state = ChannelConstants.EMPTY
                currentState
            }
        }
    }

    override fun pollSelectInternal(select: SelectInstance<*>): Any? {
        lock.withLock {
            val currentState = state
            return if (currentState === ChannelConstants.EMPTY) { // buffer is empty
                closed() ?: ChannelConstants.POLL_FAILED
            } else {
                // Claims the select before clearing the slot, so a select already won by another
                // clause leaves the element buffered.
                if (!select.trySelect()) return SelectResult.ALREADY_SELECTED
                state = ChannelConstants.EMPTY
                currentState
            }
        }
    }

    /**
     * Reports the old element before overwriting it; offering A and then B with no receivers
     * leaves B in the slot and passes A to onUndeliveredElement.
     */
    private fun swapState(newState: Any?): UndeliveredElementException? {
        val state = state
        val result = if (state !== ChannelConstants.EMPTY) {
            onUndeliveredElement?.callUndeliveredElementCatchingException(state as E)
        } else null

        this.state = newState
        return result
    }

    override fun toString2(): String = "(value=$state)"

    override fun offerInternal(element: E): Any {
        var referer: ChannelSlot<E>? = null
        lock.withLock {
            val closed = closed()
            if (closed != null) return closed

            // Receivers only wait while the slot is empty, so a handoff is tried only then; a
            // receiver that fails to resume is dropped and the next one is tried.
            if (state === ChannelConstants.EMPTY) {
                while (true) {
                    val receive = takeReceiver() ?: break
                    referer = receive
                    if (receive is ChannelClosed<*>) return receive
                    // a waiting receiver took the element; complete it outside the lock
                    if (receive.tryResumeReceiver(element, null) != null) return@withLock
                }
            }

            swapState(element)?.let {
                throw it
            }
            return ChannelConstants.OFFER_SUCCESS
        }
        // Reached only when a receiver accepted the element, so referer is set; its resume is
        // completed after the lock is released.
        referer!!.completeResumeReceiver(element)
        return referer!!.offerResult
    }
}
