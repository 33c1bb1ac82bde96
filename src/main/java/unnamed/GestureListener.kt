package unnamed

import android.content.Context
import android.view.MotionEvent
import android.view.View

/**
 * The crop screen's gesture listener: every touch goes to [touchListener], and a
 * [GestureLongPressDetector] follows the same touches. Taps and long presses on the crop itself
 * are the crop view's, so this one acts on neither.
 */
class GestureListener(context: Context, private val touchListener: View.OnTouchListener) :
    GestureLongPressDetector.GestureListener {

    val detector = GestureLongPressDetector(context, this)

    override fun onMotionEvent(event: MotionEvent) {
        touchListener.onTouch(null, event)
    }

    override fun onTap() = Unit

    override fun onLongPress2() = Unit
}
