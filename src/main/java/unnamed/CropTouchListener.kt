/*
 * Keeps the crop view model's long-touch flag current: set once a touch outlasts the double-tap
 * timeout, cleared when it ends.
 */
package unnamed

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.ralvalix.ce.presentation.crop.MevoCropFragment

class CropTouchListener(private val fragment: MevoCropFragment) : View.OnTouchListener {
    override fun onTouch(view: View?, motionEvent: MotionEvent): Boolean {
        when (motionEvent.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> fragment.viewModel.isLongTouch = false
            else -> {
                // Elapsed time since touch-down; with a 300 ms timeout, an event at 350 ms sets
                // the flag.
                val eventTime = motionEvent.eventTime - motionEvent.downTime
                val isNoDoubleTap = eventTime > ViewConfiguration.getDoubleTapTimeout()
                fragment.viewModel.isLongTouch = isNoDoubleTap
            }
        }
        return true
    }
}
