/*
 * Holds the state of an arc-shaped menu: its items with their views and positions, a center point,
 * four pixel radii, the selected item and two listeners. isOutsideRadius measures a touch point
 * against a circle around center. collapseSelected animates the selected item back to its stored
 * position and clears the selection, telling closeListener first.
 */
package unnamed

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Point
import android.view.View
import com.ralvalix.ce.ui.production.crop.arc_menu.MenuItem
import kotlin.math.pow

class ArcMenuController(context: Context) {

    val items: MutableList<MenuItem> = ArrayList()
    val itemViews: MutableList<View> = ArrayList()
    val itemPositions: MutableList<Point> = ArrayList()
    val position = FloatArray(2)

    var center: Point = Point()

    val radii: ArcRadii = ArcRadii(context)

    var selectedItem: MenuItem? = null

    var expandListener: ExpandListener? = null
    var closeListener: CloseListener? = null

    /**
     * Compares squared distances, so no square root is taken; both squares are computed in Double
     * and truncated to Int. Example: center (0,0) and point (3,4) give 25; radius 5 gives 25, so
     * the point is not outside, while radius 4 gives 16, so it is.
     */
    fun isOutsideRadius(radius: Int, x: Int, y: Int): Boolean {
        val distanceSquared =
            ((x - center.x.toDouble()).pow(2.0) + (y - center.y.toDouble()).pow(2.0)).toInt()
        val radiusSquared = radius.toDouble().pow(2.0).toInt()

        // Same as distanceSquared > radiusSquared, so a point exactly on the circle counts as
        // inside.
        val c =
            distanceSquared != radiusSquared && distanceSquared >= radiusSquared

        return c
    }


    /**
     * Does nothing when no item is selected. When one is, closeListener must be set, or the !!
     * throws before any animation starts.
     */
    fun collapseSelected() {
        selectedItem?.let { selectedItem ->
            closeListener!!.onItemSelected(false, -1)

            // Cancels whatever is still running on the item so the collapse does not run alongside
            // an earlier animation.
            selectedItem.cancelAnimator(selectedItem.interpolatedAnimator)
            selectedItem.cancelAnimator(selectedItem.scaleAnimator)
            // A fresh set, so animators of an earlier collapse are not played again.
            selectedItem.interpolatedAnimator = AnimatorSet()
            selectedItem.expanding = false
            // Moves the item from the center of its current bounds back to its stored position.
            selectedItem.scaleAnimator = selectedItem.animatorFactory.moveAnimator(
                Point(selectedItem.bounds.centerX(), selectedItem.bounds.centerY()),
                selectedItem.position
            )

            val scaleUpAnimator: ValueAnimator =
                selectedItem.animatorFactory.scaleAnimator(
                    selectedItem.view.scaleX,
                    1f
                )

            val fadeToBlackAnimator: ValueAnimator =
                selectedItem.animatorFactory.colorAnimator(
                    selectedItem.backgroundColor,
                    selectedItem.blackColor
                )

            // Runs the move, a scale back to 1 and a fade of the background to black together, for
            // 200 ms, with the item's interpolator.
            selectedItem.interpolatedAnimator.playTogether(
                selectedItem.scaleAnimator,
                scaleUpAnimator,
                fadeToBlackAnimator
            )
            selectedItem.interpolatedAnimator.setDuration(200)
            selectedItem.interpolatedAnimator.setInterpolator(selectedItem.interpolator)
            selectedItem.interpolatedAnimator.start()

            // Cleared after the set starts, so the animation runs on its own while the controller
            // has no selection.
            this.selectedItem = null
        }
    }


    /**
     * Converted from dp to pixels once, when the controller is built, so they match the device
     * density.
     */
    class ArcRadii(context: Context) {
        var radiusLarge: Int = context.dpToPx(160)
        var radiusMedium: Int = context.dpToPx(132)
        var radiusSmall: Int = context.dpToPx(88)
        var radiusTiny: Int = context.dpToPx(44)
    }

}
