/*
 * Value type pairing a shot id and source id with a RectF.
 */
package unnamed

import android.graphics.RectF

data class StaticShotEntity(
    val id: Int,
    val sourceId: String,
    val rect: RectF
) {
}
