/*
 * Stateless comparator shared through INSTANCE, with the same newest-first rule as the logo
 * comparator but for JniGfxLowerThird values.
 */
package unnamed;

import com.ralvalix.ce.gfx.JniGfxLowerThird;

import java.util.Comparator;

/**
 * Orders the processor's lower thirds newest first.
 */
public final class LowerThirdComparator implements Comparator<JniGfxLowerThird> {
    public static final LowerThirdComparator INSTANCE = new LowerThirdComparator();

    @Override
    public final int compare(JniGfxLowerThird a, JniGfxLowerThird b) {
        // Passing b first reverses the order, and Long.compare cannot overflow the way a
        // subtraction of the two creation times could.
        return Long.compare(b.getCreatedAt(), a.getCreatedAt());
    }
}
