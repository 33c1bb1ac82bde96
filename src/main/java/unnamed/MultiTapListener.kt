package unnamed

import android.view.MotionEvent
import android.view.View

/**
 * Runs [onMultiTap] when the view is tapped [TAPS] times, each tap within [TAP_TIMEOUT_MS] of the
 * previous one.
 */
class MultiTapListener(private val onMultiTap: () -> Unit) : View.OnTouchListener {
    private var count = 0
    private var lastTapTime = 0L

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.actionMasked != MotionEvent.ACTION_UP) return true
        count = if (event.eventTime - lastTapTime <= TAP_TIMEOUT_MS) count + 1 else 1
        lastTapTime = event.eventTime
        if (count == TAPS) {
            count = 0
            onMultiTap()
        }
        return true
    }

    companion object {
        const val TAPS = 3
        const val TAP_TIMEOUT_MS = 500L
    }
}
