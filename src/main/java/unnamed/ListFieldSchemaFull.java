/*
 * Merges and freezes repeated fields stored at raw memory offsets inside message objects.
 */
package unnamed;

public final class ListFieldSchemaFull
extends ListFieldSchema {
    @Override
    public final void makeImmutable(Object message, long offset) {
        ((ProtoList)UnsafeUtil.getObject(message, offset)).makeImmutable();
    }

    @Override
    public final <E> void mergeList(Object message, Object other, long offset) {
        ProtoList list = (ProtoList)UnsafeUtil.getObject(message, offset);
        ProtoList otherList = (ProtoList)UnsafeUtil.getObject(other, offset);
        int size = list.size();
        int otherSize = otherList.size();
        // Copying is needed only when both lists have elements. A read-only list is first copied
        // with room for both sizes, for example 2 + 3 = 5.
        if (size > 0 && otherSize > 0) {
            if (!list.isModifiable()) {
                list = list.mutableCopyWithCapacity(otherSize + size);
            }
            list.addAll(otherList);
        }
        // If the target list was empty, the field takes the other message's list object itself.
        ProtoList merged = size > 0 ? list : otherList;
        UnsafeUtil.MEMORY_ACCESSOR.putObject(message, offset, merged);
    }
}
