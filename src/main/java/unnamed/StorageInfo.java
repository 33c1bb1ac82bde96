/*
 * Value holding total and available storage byte counts, with equality and hash over both and a
 * derived used percentage.
 */
package unnamed;

public final class StorageInfo {

    public final long totalSpaceBytes;
    public final long availableSpaceBytes;

    public StorageInfo() {
        // Mask 3 sets both bits, so both counts become 0.
        this(0L, 0L, 3);
    }

    public StorageInfo(long totalSpaceBytes, long availableSpaceBytes) {
        this.totalSpaceBytes = totalSpaceBytes;
        this.availableSpaceBytes = availableSpaceBytes;
    }

    // Each set bit in defaultsMask replaces the matching argument with 0.
    public StorageInfo(long totalSpaceBytes, long availableSpaceBytes, int defaultsMask) {
        // For example mask 2 keeps totalSpaceBytes and replaces availableSpaceBytes with 0.
        this((defaultsMask & 1) != 0 ? 0L : totalSpaceBytes, (defaultsMask & 2) != 0 ? 0L : availableSpaceBytes);
    }

    public final int getUsedPercent() {
        try {
            // Used share of total, truncated: total 200 and available 50 give 150 / 200.0 * 100 =
            // 75. With both counts 0, 0 / 0.0 is NaN and the int cast yields 0.
            return (int) ((totalSpaceBytes - availableSpaceBytes) / (double) totalSpaceBytes * 100);
        } catch (Exception unused) {
            return 0;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof StorageInfo)) return false;
        StorageInfo other = (StorageInfo) obj;
        return this.totalSpaceBytes == other.totalSpaceBytes && this.availableSpaceBytes == other.availableSpaceBytes;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(totalSpaceBytes) * 31
                + Long.hashCode(availableSpaceBytes);
    }

    @Override
    public String toString() {
        return "StorageInfo(totalSpaceBytes=" + totalSpaceBytes
                + ", availableSpaceBytes=" + availableSpaceBytes + ")";
    }
}
