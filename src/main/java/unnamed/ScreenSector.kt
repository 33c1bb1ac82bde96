package unnamed

import android.graphics.Point

/**
 * Where an arc-menu item sits: its sector's index, the point it starts from and the point it moves
 * to.
 */
class ScreenSector(val sectorIndex: Int, val startPosition: Point, val endPosition: Point)
