/*
 * Orders graphics items newest first by creation time.
 */
package unnamed;

import com.ralvalix.ce.gfx.JniGfxItem;

import java.util.Comparator;

/**
 * Orders the processor's over-the-shoulder items newest first.
 */
public final class OverShoulderComparator implements Comparator<JniGfxItem> {
    public static final OverShoulderComparator INSTANCE = new OverShoulderComparator();

    @Override
    public final int compare(JniGfxItem a, JniGfxItem b) {
        // Comparing b before a puts larger timestamps first: for a at 100 and b at 200 it returns
        // 1, so b sorts ahead. Long.compare avoids the overflow a subtraction could hit.
        return Long.compare(b.getCreatedAt(), a.getCreatedAt());
    }
}
