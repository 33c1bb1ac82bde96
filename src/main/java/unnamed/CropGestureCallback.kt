package unnamed

import android.view.MotionEvent

/** The view a crop gesture controller reports to; touches it does not handle itself are forwarded. */
interface CropGestureCallback {
    fun forwardTouchEvent(event: MotionEvent)
}
