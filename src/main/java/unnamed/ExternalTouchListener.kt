package unnamed

import android.view.MotionEvent
import android.view.View
import com.ralvalix.ce.presentation.crop.MevoCropFragment

/** The crop view's touches, handed on to the crop screen's gesture detector view as well. */
class ExternalTouchListener(private val fragment: MevoCropFragment) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent): Boolean =
        fragment.binding.gestureDetector.dispatchTouchEvent(event)
}
