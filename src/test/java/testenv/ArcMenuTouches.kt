package testenv

import android.view.MotionEvent
import com.ralvalix.ce.ui.production.crop.ProductionUiView
import unnamed.CropArcMenu
import unnamed.CropArcMenu.MenuEntry.MenuAction
import kotlin.math.cos
import org.junit.Assert.assertTrue
import kotlin.math.sin

/** One finger on the crop view, as a user's: each touch [at] ms after the finger went down (at [down]). */
class CropFinger(private val view: ProductionUiView, private val down: Long) {
    fun touch(action: Int, x: Float, y: Float, at: Long) = view.dispatchTouchEvent(MotionEvent.obtain(down, down + at, action, x, y, 0))

    /** Down at (fromX, fromY), moved to (x, y) and held still there until the arc menu opens with its items placed. */
    fun hold(x: Float, y: Float, fromX: Float = x, fromY: Float = y): CropArcMenu {
        touch(MotionEvent.ACTION_DOWN, fromX, fromY, 0)
        touch(MotionEvent.ACTION_MOVE, x, y, 50)
        touch(MotionEvent.ACTION_MOVE, x, y, 100)
        awaitUntil { view.touchHandler.menu?.arcController?.items?.run { isNotEmpty() && size == view.touchHandler.menu!!.entries.size } == true }
        return view.touchHandler.menu!!
    }

    /** Slides onto [action]'s item of the open menu and lifts there. */
    fun pick(action: MenuAction) {
        val menu = view.touchHandler.menu!!
        val index = menu.entries.indexOfFirst { it.action == action }
        assertTrue("$action not in ${menu.entries.map { it.action }}", index >= 0)
        val sector = menu.arcController.items.single { it.positionHolder.sectorIndex == index }.positionHolder
        val r = menu.arcController.radii.radiusSmall
        val angle = Math.toRadians(sector.angle.toDouble())
        val x = (menu.touchOffsetX + sector.center.x + r * cos(angle)).toFloat()
        val y = (menu.touchOffsetY + sector.center.y + r * sin(angle)).toFloat()
        touch(MotionEvent.ACTION_MOVE, x, y, 2000)
        touch(MotionEvent.ACTION_MOVE, x, y, 2050)
        touch(MotionEvent.ACTION_UP, x, y, 2100)
    }
}
