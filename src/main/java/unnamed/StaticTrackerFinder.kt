/*
 * Picks and checks static trackers, each an id paired with a normalized rect, for point taps,
 * selection rects and id lookups. A result pairs an id with a TrackerRect of type 1. When nothing
 * qualifies, it is a zero rect with id -1 or -2. shouldResetTracker returns true when the
 * tracker's center leaves the crop or the crop's size breaks set limits. fullFrame is the unit
 * frame used for those size limits.
 */
package unnamed

import android.util.Pair
import com.bridalio.mevo.computervision.TrackerRect
import com.bridalio.utils.NormalizedRect

class StaticTrackerFinder(
    mevoVideoFormat: FrameInfo,
    uc: StaticShotCallback?
) : TrackerProvider(mevoVideoFormat) {

  var listener: StaticShotCallback? = uc
  val fullFrame = NormalizedRect(0.0, 0.0, 1.0, 1.0)

  override fun getTrackerAtPoint(normalizePoint: NormalizedRect,
      staticTrackers: List<Pair<Int, NormalizedRect>>): Pair<Int, TrackerRect> {

    // Among trackers that contain the point, keeps the one whose center is nearest; on a tie, the
    // earlier tracker stays.
    var result = emptyResult(-1)
    var bestDistance = Float.MAX_VALUE

    staticTrackers
        .asSequence()
        .filter { isInside(it.second, normalizePoint) }
        .forEach {
          val distance = normalizePoint.distanceBetweenCenters(it.second)
          if (distance < bestDistance) {
            bestDistance = distance
            result = Pair(it.first, TrackerRect(it.second, 1))
          }
        }

    Logger.log("getTrackerAtPoint: result=$result")
    return result
  }

  override fun getTrackerInRect(rect: NormalizedRect, trackerId: Int,
      staticTrackers: List<Pair<Int, NormalizedRect>>): Pair<Int, TrackerRect> {

    val intersection = staticTrackers.firstOrNull {
      // A tracker matches only if it has the id and lies fully inside rect. The rect must also be
      // at most 10 times the tracker's height and leave at least 20% of the frame free each way,
      // so a rect 0.85 tall fails.
      if (it.first == trackerId && isInside(rect, it.second)) {
        val ratio = rect.height() / it.second.height()
        val verticalSide = (fullFrame.height() - rect.height()) / fullFrame.height()
        val horizontalSide =  (fullFrame.width() - rect.width()) / fullFrame.width()
        if (ratio > 10 || verticalSide < 0.2 || horizontalSide < 0.2) {
          return@firstOrNull false
        }
        return@firstOrNull true
      } else {
        false
      }
    }

    val result = intersection?.run {
      Pair(first, TrackerRect(second, 1))
    } ?: emptyResult(-2)

    Logger.log("getTrackerInRect: result=$result")
    return result
  }

  override fun getTrackerById(id: Int,
      staticTrackers: List<Pair<Int, NormalizedRect>>): TrackerRect {

    return staticTrackers.find {
      it.first == id
    }?.let {
      TrackerRect(it.second, 1)
    } ?: TrackerRect().apply { rectType = 1 }
  }

  override fun shouldResetTracker(trackerRect: NormalizedRect, cropRect: NormalizedRect): Boolean {
    val isInside = trackerRect.centerX > cropRect.getLeft()
        && trackerRect.centerX < cropRect.getLeft() + cropRect.width()
        && trackerRect.centerY > cropRect.getTop()
        && trackerRect.centerY < cropRect.getTop() + cropRect.height()

    if (!isInside) {
      return true
    }

    // For example, a crop 0.5 tall over a tracker 0.04 tall gives 12.5, which resets.
    val ratio = cropRect.height() / trackerRect.height()
    if (ratio > 10) {
      return true
    }

    val threshold = 0.2
    val horizontalThreshold = fullFrame.width() * (1 - threshold)
    val verticalThreshold = fullFrame.height() * (1 - threshold)
    // Also resets when the crop is taller or wider than 80% of the frame.
    return cropRect.height() > verticalThreshold || cropRect.width() > horizontalThreshold
  }

  /**
   * Rects that share an edge still count as inside.
   */
  fun isInside(rect: NormalizedRect, inner: NormalizedRect): Boolean {
    return inner.getLeft() >= rect.getLeft()
        && inner.getLeft() + inner.width() <= rect.getLeft() + rect.width()
        && inner.getTop() >= rect.getTop()
        && inner.getTop() + inner.height() <= rect.getTop() + rect.height()
  }

  fun emptyResult(id: Int) = Pair(id, TrackerRect(0.0, 0.0, 0.0, 0.0, 0))
}
