package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** A view drawing a crop over the video, told of gestures by its crop gesture controller. */
abstract class BaseCropView(context: Context?, attrs: AttributeSet?) : View(context, attrs), CropGestureCallback {

    /** Marks the view active while its arc menu is open. */
    fun setActive(active: Boolean) {
        isActivated = active
    }
}
