package unnamed

import android.content.Context
import android.os.Handler
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.core.view.GestureDetectorCompat as CompatGestureDetector

/**
 * Gesture listener that reports single taps and long presses to a [GestureListener].
 */
class GestureLongPressDetector(
    private val context: Context,
    private val listener: GestureListener
) : GestureDetector.OnGestureListener {

    val gestureDetector = CompatGestureDetector(context, this)
    private val handler = Handler()
    private var longPressFired = false

    interface GestureListener {
        fun onMotionEvent(event: MotionEvent)
        fun onTap()
        fun onLongPress2()
    }

    /**
     * Schedule sending long tap to listener, only if it's not yet scheduled
     */
    private fun scheduleLongPress() {
        // already scheduled
        if (handler.hasMessages(1))
            return

        // already sent for this gesture
        if (longPressFired)
            return

        // marker message so that hasMessages() tells whether a long press is pending
        handler.sendEmptyMessageDelayed(
            1,
            ViewConfiguration.getLongPressTimeout().toLong()
        )

        // Fires after the same timeout as the marker. longPressFired then stops a fling or tap-up
        // from also reporting a tap.
        handler.postDelayed(
            Runnable {
                longPressFired = true
                listener.onLongPress2()
            }, ViewConfiguration.getLongPressTimeout().toLong()
        )
    }

    override fun onShowPress(motionEvent: MotionEvent) {
        // empty
    }

    override fun onDown(event: MotionEvent): Boolean {
        // Reset on each down, so every gesture can fire at most one long press.
        longPressFired = false
        scheduleLongPress()
        return true
    }

    override fun onFling(
        event1: MotionEvent?,
        event2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        // A fling also counts as a tap, unless the long press has already fired.
        if (!longPressFired) {
            listener.onTap()
        }
        handler.removeCallbacksAndMessages(null)
        return true
    }

    override fun onLongPress(event: MotionEvent) {
        // empty
    }

    override fun onScroll(
        event1: MotionEvent?,
        event2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        // moving beyond the touch slop cancels the pending long press
        val totalX = if (event1 != null) event2.x - event1.x else distanceX
        val totalY = if (event1 != null) event2.y - event1.y else distanceY
        if (Math.abs(totalX) > touchSlop(context) || Math.abs(totalY) > touchSlop(context)) {
            // Clears both the marker and the runnable, so a later scheduleLongPress starts a fresh
            // timeout.
            handler.removeCallbacksAndMessages(null)
        } else {
            scheduleLongPress()
        }
        return true

    }

    override fun onSingleTapUp(event: MotionEvent): Boolean {
        if (!longPressFired) {
            listener.onTap()
        }
        // Lifting the finger cancels a long press that has not fired yet.
        handler.removeCallbacksAndMessages(null)
        return true
    }
}
