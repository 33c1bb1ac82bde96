package unnamed

import android.graphics.Point

/**
 * Where an arc-menu item sits: its sector's index, the point it starts from and the point it moves
 * to; in the arc menu also the sector's angle (degrees) around the menu's center. The sector spans
 * 45 degrees, half on each side of its angle, kept within 0..360.
 */
class ScreenSector(
    val sectorIndex: Int,
    val startPosition: Point,
    val endPosition: Point,
    val angle: Int = 0,
    val center: Point = Point()
) {
    val startAngle: Float get() = ((angle - 22.5f) % 360f + 360f) % 360f
    val endAngle: Float get() = ((angle + 22.5f) % 360f + 360f) % 360f
}
