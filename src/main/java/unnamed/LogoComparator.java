/*
 * Stateless comparator shared through INSTANCE and keyed only on getCreatedAt.
 */
package unnamed;

import com.ralvalix.ce.gfx.JniGfxLogo;

import java.util.Comparator;

/**
 * Orders the processor's logos newest first.
 */
public final class LogoComparator implements Comparator<JniGfxLogo> {
    public static final LogoComparator INSTANCE = new LogoComparator();

    @Override
    public final int compare(JniGfxLogo a, JniGfxLogo b) {
        // Passing b first reverses the order, and Long.compare cannot overflow the way a
        // subtraction of the two times could.
        return Long.compare(b.getCreatedAt(), a.getCreatedAt());
    }
}
