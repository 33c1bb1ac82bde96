package unnamed

import android.util.Pair
import com.bridalio.mevo.computervision.TrackerRect
import com.bridalio.utils.NormalizedRect

/** Finds the trackers (static shots) of a video format at a point, inside a crop, or by id. */
abstract class TrackerProvider(val frameInfo: FrameInfo) {

    abstract fun getTrackerAtPoint(normalizePoint: NormalizedRect, staticTrackers: List<Pair<Int, NormalizedRect>>): Pair<Int, TrackerRect>

    abstract fun getTrackerInRect(rect: NormalizedRect, trackerId: Int, staticTrackers: List<Pair<Int, NormalizedRect>>): Pair<Int, TrackerRect>

    abstract fun getTrackerById(id: Int, staticTrackers: List<Pair<Int, NormalizedRect>>): TrackerRect

    abstract fun shouldResetTracker(trackerRect: NormalizedRect, cropRect: NormalizedRect): Boolean

    /** A tracker stays in the crop as long as the crop need not be reset for it. */
    fun isInsideCrop(trackerRect: NormalizedRect, cropRect: NormalizedRect) = !shouldResetTracker(trackerRect, cropRect)
}
