/*
 * Places a CropArcMenu's arc and label around a touch point, using the view's measured size when
 * run. It measures the touch angle from a reference point, then centres the items' arc on that
 * angle. It records the view's screen offset, adds the label, and sets the label's gravity by
 * quadrant.
 */
package unnamed

import android.graphics.Point
import android.view.Gravity.BOTTOM
import android.view.Gravity.END
import android.view.Gravity.START
import android.view.Gravity.TOP

internal class PopupPlacementTask(
    private val view: CropArcMenu,
    private val touchY: Float,
    private val touchX: Float
) : Runnable {
    override fun run() {
        val height = view.height
        val width = view.width
        val pointTouch = Point(width / 2, height / 2)
        // Integer division applies here. With a height of 400, a touchY of 300 gives y = 100, and
        // a touchY of 100 gives 1200 / 4 = 300.
        pointTouch.y = (if (touchY > height / 2) height else height * 3) / 4
        val deltaY = touchY - pointTouch.y
        val deltaX = touchX - pointTouch.x
        var angle = Math.toDegrees(Math.atan2(deltaY.toDouble(), deltaX.toDouble())).toFloat()
        if (angle < 0) {
            angle += 360f
        }
        // This backs the start off by half the span of 45° steps. For example, 3 items at 90°
        // start at 45°.
        view.startAngle = (angle - 45f * ((view.arcController.items.size - 1) / 2f)).toInt()
        view.centerPoint = Point(touchX.toInt(), touchY.toInt())
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        view.touchOffsetX = location[0]
        view.touchOffsetY = location[1]
        view.addView(view.labelView)
        // An angle outside every range leaves the gravity at 0.
        val gravity = when {
            view.isAngleInRange(0f, 90f, angle) -> START or TOP
            view.isAngleInRange(90f, 180f, angle) -> END or TOP
            view.isAngleInRange(180f, 270f, angle) -> END or BOTTOM
            view.isAngleInRange(270f, 360f, angle) -> START or BOTTOM
            else -> 0
        }
        view.labelView.gravity = gravity
        view.requestLayout()
    }
}
