/*
 * Cancellation handler that removes its lock-free list node when invoked; the Object overload
 * casts to Throwable and returns Unit for Kotlin callers.
 */
package unnamed;

import kotlin.Unit;

public final class RemoveOnCancel
extends CancelHandler {
    public final LockFreeLinkedListNode node;

    public RemoveOnCancel(LockFreeLinkedListNode node) {
        this.node = node;
    }

    @Override
    public void invoke(Throwable throwable) {
        this.node.remove();
    }

    @Override
    public Object invoke(Object object) {
        this.invoke((Throwable)object);
        return Unit.INSTANCE;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = Strings.newBuilder("RemoveOnCancel[");
        stringBuilder.append(this.node);
        stringBuilder.append(']');
        return stringBuilder.toString();
    }
}
