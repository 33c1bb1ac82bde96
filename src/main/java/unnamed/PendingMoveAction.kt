/*
 * Mutable holder of a move's end crop, function and frame count.
 */
package unnamed

import com.bridalio.utils.NormalizedRect

internal data class PendingMoveAction(
    var endCropRect: NormalizedRect,
    var function: Int,
    var durationInFrames: Int
)
