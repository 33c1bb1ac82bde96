/*
 * Animation frames set the shown crop's height while keeping the captured crop's left, top and
 * width; frames with no captured crop are skipped.
 */
package unnamed

import android.animation.ValueAnimator
import com.ralvalix.ce.ui.production.crop.ProductionUiView

/** A free-drag animation step: moves the shown crop's height. */
class HeightUpdateListener(private val view: ProductionUiView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val rect = view.animationCropRect ?: return
        // The animator must produce Float values, or this cast fails; the value becomes the new
        // height.
        val value = (animation.animatedValue as Float).toDouble()
        view.setCropRect(rect.getLeft().toDouble(), rect.getTop().toDouble(), rect.width().toDouble(), value)
    }
}
