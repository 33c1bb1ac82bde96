/*
 * Unbounded channel that keeps its buffer in the lock-free queue itself. A send that no receiver
 * takes is appended to the queue as a SendBuffered node. The buffer predicates report the buffer
 * as always empty and never full.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class LinkedListChannel<E>
extends AbstractChannel<E> {
    public LinkedListChannel(Function1<? super E, Unit> function1) {
        super(function1);
    }

    @Override
    public final boolean isBufferAlwaysEmpty() {
        return true;
    }

    @Override
    public final boolean isBufferAlwaysFull() {
        return false;
    }

    @Override
    public final boolean isBufferEmpty() {
        return true;
    }

    @Override
    public final boolean isBufferFull() {
        return false;
    }

    @Override
    public Object offerInternal(E element) {
        Object result;
        // Each pass first tries the base offer, which succeeds when a receiver is waiting; the
        // loop repeats only when the queue tail turned out to be a receiver slot.
        while (true) {
            result = super.offerInternal(element);
            if (result == ChannelConstants.OFFER_SUCCESS) {
                return ChannelConstants.OFFER_SUCCESS;
            }
            if (result != ChannelConstants.OFFER_FAILED) {
                break;
            }
            // buffer the element at the tail of the queue unless a receiver or close token sits there
            LockFreeLinkedListNode queue = this.queue;
            AbstractSendChannel.SendBuffered node = new AbstractSendChannel.SendBuffered<>(element);
            ChannelSlot channelSlot;
            while (true) {
                // The node before the queue sentinel is the tail. addNext fails if the tail
                // changed concurrently, so the inner loop re-reads it.
                LockFreeLinkedListNode prev = queue.getPrevNode();
                if (prev instanceof ChannelSlot) {
                    channelSlot = (ChannelSlot) prev;
                    break;
                }
                if (prev.addNext(node, queue)) {
                    channelSlot = null;
                    break;
                }
            }
            if (channelSlot == null) {
                return ChannelConstants.OFFER_SUCCESS;
            }
            if (channelSlot instanceof ChannelClosed) {
                return channelSlot;
            }
        }
        // Any base result other than success, failure or a closed token breaks the channel's
        // contract and is reported as an error.
        if (!(result instanceof ChannelClosed)) {
            throw new IllegalStateException(Strings.concat("Invalid offerInternal result ", result).toString());
        }
        return result;
    }
}
