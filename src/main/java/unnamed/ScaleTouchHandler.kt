package unnamed

import android.content.Context
import android.graphics.PointF
import android.view.ScaleGestureDetector
import com.ralvalix.ce.ui.production.crop.ProductionUiView

/**
 * Pinches on the crop view: the scale since the pinch began (the starting span over the current
 * one) goes to the view with the gesture, so spreading the fingers makes the crop smaller.
 */
class ScaleTouchHandler(context: Context, private val controller: CropGestureController) :
    ScaleGestureDetector.SimpleOnScaleGestureListener() {
    var multiTouch = false
    val detector = ScaleGestureDetector(context, this)
    private var beginSpan = 0f
    private var lastScale = 1f

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        beginSpan = detector.currentSpan
        lastScale = 1f
        report(ScaleState.BEGIN, detector)
        return multiTouch
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        report(ScaleState.CHANGE, detector)
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        report(ScaleState.END, detector)
    }

    private fun report(scaleState: ScaleState, detector: ScaleGestureDetector) {
        val state = controller.gestureState ?: return
        val view = controller.touchCallback as? ProductionUiView ?: return
        val scale = if (detector.currentSpan > 0f) beginSpan / detector.currentSpan else lastScale
        view.onGestureScale(state, scale, lastScale, scaleState, PointF(detector.focusX, detector.focusY))
        lastScale = scale
    }
}
