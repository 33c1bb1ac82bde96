package unnamed

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Path
import android.graphics.Point
import com.ralvalix.ce.ui.production.crop.arc_menu.MenuItem

/**
 * Creates the animation between states
 */
class MenuItemAnimator(val menuItem: MenuItem) {

    /**
     * Creates a animator for movement between the two points
     */
    fun moveAnimator(startPoint: Point, endPoint: Point): ValueAnimator {
        // A straight line path, for example from (0,0) to (100,50), moves x and y together along
        // it.
        val path = Path().apply {
            moveTo(startPoint.x.toFloat(), startPoint.y.toFloat())
            lineTo(endPoint.x.toFloat(), endPoint.y.toFloat())
        }
        // Drives the item's x and y int properties from the path's coordinates.
        return ObjectAnimator.ofInt(menuItem, "x", "y", path)
    }

    /**
     * Alters between the start and end scale factor
     */
    fun scaleAnimator(startScaleFactor: Float, endScaleFactor: Float): ValueAnimator {
        return ObjectAnimator.ofFloat(menuItem, "scale", startScaleFactor, endScaleFactor)
    }

    /**
     * Morphs between the two colors
     */
    fun colorAnimator(colorStart: Int, colorEnd: Int): ValueAnimator {
        // ArgbEvaluator blends each channel, so a red to blue change passes through purple rather
        // than stepping raw ints.
        return ObjectAnimator.ofObject(menuItem, "background", ArgbEvaluator(), colorStart, colorEnd)
    }

    /**
     * Fades the item's view between the two alpha values
     */
    fun alphaAnimator(startAlpha: Float, endAlpha: Float): ValueAnimator {
        return ObjectAnimator.ofFloat(menuItem.view, "alpha", startAlpha, endAlpha)
    }

    /**
     * Grows the item from the start size to the end size (its full width), as a scale of it
     */
    fun sizeAnimator(startSize: Int, endSize: Int): ValueAnimator {
        return ObjectAnimator.ofFloat(menuItem, "scale", startSize.toFloat() / endSize, 1f)
    }
}
