package unnamed

import com.bridalio.utils.NormalizedRect

/**
 * The crop within the zoom limit: each side at least 1/[maxZoom] of the frame, grown about the
 * crop's centre. E.g. with a limit of 2, a crop 0.25 wide at left 0.5 becomes 0.5 wide at left 0.375.
 */
fun NormalizedRect.zoom(maxZoom: Double): NormalizedRect {
    val minSize = (1.0 / maxZoom).toFloat()
    val width = Math.max(width(), minSize)
    val height = Math.max(height(), minSize)
    return NormalizedRect(centerX() - width / 2, centerY() - height / 2, width, height)
}

/** The crop moved back inside the frame (0..1) where it sticks out; its size is kept. */
fun NormalizedRect.checkBorders(): NormalizedRect {
    val left = Math.min(Math.max(getLeft(), 0f), 1f - width())
    val top = Math.min(Math.max(getTop(), 0f), 1f - height())
    return NormalizedRect(left, top, width(), height())
}
