package unnamed

import android.view.MotionEvent
import android.view.View

/** A view's touch listener that hands each touch to a [GestureListener] and then to its detector. */
class TouchWrapper(private val gestureListener: GestureListener) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        gestureListener.onMotionEvent(event)
        return gestureListener.detector.gestureDetector.onTouchEvent(event)
    }
}
