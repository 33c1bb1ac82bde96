/*
 * Wraps one arc-menu View, placing it in pixels around points from its ScreenSector and animating
 * its scale and background tint. Construction resolves the colors, centres the view on the
 * sector's start position, records a straight path from the end position to that point and tints
 * the background. expand replaces any running main animation with a 200 ms set that grows the view
 * to 1.3 and moves its tint to the theme's secondary color.
 */
package com.ralvalix.ce.ui.production.crop.arc_menu

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Path
import android.graphics.Point
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import androidx.annotation.Keep
import com.karumi.dexter.R
import unnamed.MenuItemAnimator
import unnamed.ScreenSector

class MenuItem(
        val view: View,
        val positionHolder: ScreenSector
) {

    var expanding: Boolean = false
    val bounds = Rect()

    var mainAnimator = AnimatorSet()
    var interpolatedAnimator = AnimatorSet()
    val interpolator: Interpolator = AccelerateDecelerateInterpolator()
    val collapseAnimator = AnimatorSet()

    val path = Path()
    private var scale = 1f
    private val secondaryColor: Int
    var scaleAnimator: ValueAnimator? = null
    val animatorFactory = MenuItemAnimator(this)
    var backgroundColor: Int
    val blackColor: Int
    /**
     * The layout width serves as both width and height: with width 48, setX(100) gives left 76 and
     * right 124.
     */
    val width: Int = view.layoutParams.width
    val position: Point

    init {
        val context = view.context
        val typedValue = TypedValue()
        context.theme.resolveAttribute(R.attr.colorSecondary, typedValue, true)
        secondaryColor = typedValue.data
        blackColor = view.resources.getColor(com.ralvalix.multicam.R.color.black_a80)
        backgroundColor = blackColor
        position = positionHolder.startPosition
        setX(position.x)
        setY(position.y)
        path.moveTo(
                positionHolder.endPosition.x.toFloat(),
                positionHolder.endPosition.y.toFloat()
        )
        path.lineTo(
                position.x.toFloat(),
                position.y.toFloat()
        )
        setBackground(backgroundColor)
    }

    /**
     * Items compare equal by sectorIndex alone, and hashCode uses the same key.
     */
    override fun equals(other: Any?) = other is MenuItem
            && positionHolder.sectorIndex == other.positionHolder.sectorIndex

    override fun hashCode(): Int = positionHolder.sectorIndex.hashCode()

    @Keep
    fun setBackground(newColor: Int) {
        backgroundColor = newColor
        view.background.setTint(newColor)
    }

    @Keep
    fun setScale(newScale: Float) {
        scale = newScale
        view.apply {
            scaleX = newScale
            scaleY = newScale
        }
    }

    @Keep
    fun setX(newX: Int) {
        bounds.left = (newX - width / 2)
        bounds.right = (newX + width / 2)
        view.right = bounds.right
        view.left = bounds.left
    }

    @Keep
    fun setY(newY: Int) {
        bounds.top = (newY - width / 2)
        bounds.bottom = (newY + width / 2)
        view.top = bounds.top
        view.bottom = bounds.bottom
    }

    fun cancelAnimator(animatorSet: Animator?) {
        if (animatorSet == null) return
        // Listeners are removed first, so cancelling does not fire the old set's cancel and end
        // callbacks.
        animatorSet.removeAllListeners()
        animatorSet.cancel()
    }

    fun expand() {
        cancelAnimator(mainAnimator)
        mainAnimator = AnimatorSet()
        expanding = true
        // Scaling starts from the current scale field. This local shadows the scaleAnimator
        // property, which stays unchanged.
        val scaleAnimator = animatorFactory.scaleAnimator(scale, 1.3f)
        val colorAnimator = animatorFactory.colorAnimator(backgroundColor, secondaryColor)
        mainAnimator.playTogether(scaleAnimator, colorAnimator)
        interpolatedAnimator.interpolator = interpolator
        // An AnimatorSet duration applies to every child animation.
        mainAnimator.duration = 200
        mainAnimator.start()
    }
}
