package unnamed

import kotlin.coroutines.resume

internal abstract class AbstractSharedFlow<S : AbstractSharedFlowSlot<*>> {
    @JvmField
    protected var slots: Array<S?>? = null // allocated when needed

    @JvmField
    protected var nCollectors = 0 // number of allocated (!free) slots

    @JvmField
    protected var nextIndex = 0 // oriented at the next avail Slot

    /**
     * Factory method for new slot allocation.
     * Called under `synchronized(this)`.
     */
    internal abstract fun createSlot(): S

    /**
     * Factory method for a typed array of slots of specified size.
     * Called under `synchronized(this)`.
     */
    internal abstract fun createSlotArray(size: Int): Array<S?>

    @Suppress("UNCHECKED_CAST")
    internal fun allocateSlot(): S {
        // Actually create slot under lock
        return synchronized(this) {
            // The array starts at two slots and doubles when full, for example 2, 4, 8.
            val slots = when (val curSlots = this.slots) {
                null -> createSlotArray(2).also { this.slots = it }
                else -> when {
                    nCollectors >= curSlots.size -> curSlots.copyOf(2 * curSlots.size).also { this.slots = it }
                    else -> curSlots
                }
            }
            // Scans round-robin from the last position, wrapping to zero, until a slot agrees to
            // allocate.
            var index = nextIndex
            var slot: S
            // Ends because the array was grown to hold more slots than there are collectors, so a
            // free one exists.
            while (true) {
                slot = slots[index] ?: createSlot().also { slots[index] = it }
                index++
                if (index >= slots.size) index = 0
                // Ask the slot to allocate, can fail with returning false
                if ((slot as AbstractSharedFlowSlot<Any>).allocateLocked(this)) break
            }
            // The next search starts just after the slot taken, spreading use across the array.
            nextIndex = index // update next
            nCollectors++
            slot
        }
    }

    @Suppress("UNCHECKED_CAST")
    internal fun freeSlot(slot: S) {
        // Release slot under lock
        val cont = synchronized(this) {
            nCollectors--
            if (nCollectors == 0) nextIndex = 0 // reset index on zero subscribers (better for GC)
            (slot as AbstractSharedFlowSlot<Any>).freeLocked(this)
        }
        // Resume suspended continuation (if any)
        for (c in cont) c?.let {
            val unit = Unit
            it.resume(unit)
        }
    }
}
