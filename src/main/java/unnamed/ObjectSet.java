/*
 * Hash set of non-null objects using open addressing with linear probing in a power-of-two table.
 * add probes from the hashed slot, stores into the first empty one and doubles the table once the
 * size reaches the threshold; removeAt closes the gap a removal leaves by shifting later entries
 * back. hash spreads hashCode bits before masking.
 */
package unnamed;

public final class ObjectSet<T> {
    public T[] table;
    public int size;
    public int mask;
    public int threshold;

    public ObjectSet(int capacity, float loadFactor) {
        capacity = CapacityUtils.nextPowerOfTwo(capacity);
        // mask = capacity - 1 works as a modulus only for a power-of-two capacity; loadFactor must
        // stay below 1 so an empty slot always stops the probe loops.
        this.mask = capacity - 1;
        this.threshold = (int) ((float) capacity * loadFactor);
        this.table = (T[]) new Object[capacity];
    }

    public boolean add(T object) {
        T[] table;
        table = this.table;
        int mask = this.mask;
        int i = hash(object.hashCode()) & mask;
        T t = table[i];
        if (t != null) {
            if (t.equals(object)) {
                return false;
            }
            while (true) {
                i = i + 1 & mask;
                final T existing = table[i];
                if (existing == null) {
                    break;
                }
                if (existing.equals(object)) {
                    return false;
                }
            }
        }
        int count = this.size;
        count++;
        table[i] = object;
        this.size = count;
        // E.g. capacity 8 with load factor 0.75 gives threshold 6, so the sixth add grows to 16
        // slots, mask 15, threshold 12; every later growth uses 0.75.
        if (count >= this.threshold) {
            // grow to twice the size and re-insert every element
            int index = table.length;
            int newCapacity = index << 1;
            int newMask = newCapacity - 1;
            Object[] newTable = new Object[newCapacity];
            while (count-- != 0) {
                while (true) {
                    index--;
                    if (table[index] != null) {
                        break;
                    }
                }
                int slot = hash(table[index].hashCode()) & newMask;
                if (newTable[slot] != null) {
                    do {
                        slot = slot + 1 & newMask;
                    } while (newTable[slot] != null);
                }
                newTable[slot] = table[index];
            }
            this.mask = newMask;
            this.threshold = (int) ((float) newCapacity * 0.75F);
            this.table = (T[]) newTable;
        }
        return true;
    }

    public boolean removeAt(int index, T[] array, int maskOrSize) {
        this.size--;
        while (true) {
            int next = index + 1;
            while (true) {
                next &= maskOrSize;
                T entry = array[next];
                if (entry == null) {
                    array[index] = null;
                    return true;
                }
                final int home = hash(entry.hashCode()) & maskOrSize;
                // Moves the entry into the hole unless its home slot lies cyclically in (index,
                // next]; e.g. mask 7, hole 3: an entry at 4 with home 3 moves there, leaving hole
                // 4, then an entry at 5 with home 5 stays and the scan goes on.
                if (index <= next ? index >= home || home > next : index >= home && home > next) {
                    array[index] = entry;
                    index = next;
                    break;
                }
                next++;
            }
        }
    }

    public static int hash(int i) {
        i *= -1640531527;
        return i ^ i >>> 16;
    }
}
