package unnamed

import android.content.Context
import android.graphics.PointF
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import com.bridalio.utils.NormalizedRect
import com.ralvalix.ce.ui.production.crop.ProductionUiView
import unnamed.GestureState.GestureType

/**
 * The touch state of the crop view: the gesture under way, the bounds touches count in, the long
 * press and two-finger timers, and the view that gestures are reported to.
 */
class CropGestureController(context: Context) {
    val touchBounds = Rect()
    val moveDetector = MoveGestureDetector(this)
    val scaleHandler = ScaleTouchHandler(context, this)
    val longPressHandler = Handler(Looper.getMainLooper())
    val twoFingerHandler = Handler(Looper.getMainLooper())
    var gestureStartTime = 0L
    var gestureState: GestureState? = null
    var longPressTimeout = 0L
    var touchCallback: CropGestureCallback? = null

    /** A finger held still for the long press timeout makes the gesture a long tap. */
    val longPressRunnable = Runnable { transform(GestureType.LONG_TAP) }

    /** Two fingers down that have not made the gesture anything else make it a two-finger crop. */
    fun checkTwoFingerGesture() {
        val state = gestureState ?: return
        if (!state.transformed && state.secondX != null && state.secondY != null) {
            transform(GestureType.TWO_FINGERS_CROP)
        }
    }

    /** The gesture's last tracked point, in view pixels. */
    fun getGesturePoint(): PointF = gestureState!!.let { PointF(it.lastX, it.lastY) }

    private fun transform(type: GestureType) {
        val state = gestureState ?: return
        state.type = type
        state.transformed = true
        (touchCallback as? ProductionUiView)?.onGestureTransformed(type)
    }

    companion object {
        const val TAG = "CropGestureController"
        const val twoFingerDelay = 300L
        const val twoFingerTapTimeout = 300L
        const val moveStep = 10f

        /** The rect between the gesture's two fingers, centred on [point], in view pixels. */
        fun buildTwoFingerRect(point: PointF, state: GestureState): NormalizedRect {
            val width = Math.abs(state.secondX!! - state.firstX!!)
            val height = Math.abs(state.secondY!! - state.firstY!!)
            return NormalizedRect(point.x - width / 2, point.y - height / 2, width, height)
        }
    }
}
