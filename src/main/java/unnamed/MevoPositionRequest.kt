package unnamed

import com.bridalio.utils.NormalizedRect

/**
 * A static shot of a camera: its id (0 for a new one), the camera it belongs to and its crop.
 */
data class MevoPositionRequest(
    val id: Int,
    val sourceId: String,
    val rect: NormalizedRect
)
