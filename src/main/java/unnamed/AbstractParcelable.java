package unnamed;

import android.os.Parcelable;

/**
 * A simple helper class to avoid some of the more boring bits of implementing
 * Parcelables.
 */
public abstract class AbstractParcelable implements Parcelable {

    /**
     * Always return 0 from {@link #describeContents()} since there's nothing
     * special about the parcel contents
     *
     * @return 0
     */
    @Override
    public final int describeContents() {
        // Final, so a subclass that writes file descriptors still reports 0.
        return 0;
    }
}
