// Stand-in for the part of the device's ParcelFileDescriptor that Robolectric's shadow lacks:
// detachFd(), which on a device hands the raw descriptor to the caller (the platform's version calls
// libcore's FileDescriptor.getOwnerId$, which the JVM has not). The descriptor stays open for its new
// owner (the native recorder) while this object counts as closed; what is still open when a test
// ends is closed then. Everything else is Robolectric's own ShadowParcelFileDescriptor.
// Registered in robolectric.properties (shadows=).
package media;

import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowParcelFileDescriptor;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

@Implements(ParcelFileDescriptor.class)
public class ShadowDetachableParcelFileDescriptor extends ShadowParcelFileDescriptor {

    /** Detached files, kept open (and reachable, so no cleaner closes them) for the descriptor's owner. */
    private static final List<RandomAccessFile> detached = new ArrayList<>();

    @Implementation
    protected int detachFd() {
        int fd = getFd();
        synchronized (detached) {
            detached.add(ReflectionHelpers.getField(this, "file"));
        }
        ReflectionHelpers.setField(this, "closed", true);
        return fd;
    }

    @Resetter
    public static void reset() {
        ShadowParcelFileDescriptor.reset();
        synchronized (detached) {
            for (RandomAccessFile file : detached) {
                try {
                    file.close();
                } catch (IOException ignored) {
                    // already closed by its owner
                }
            }
            detached.clear();
        }
    }
}
