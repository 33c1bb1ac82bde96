package unnamed

import android.view.View

/**
 * The bindings' click callback: forwards a click to the binding with the source id it was made
 * with, so one [OnClickCallback] can serve every clickable view of a layout.
 */
class OnClickListener(
    private val callback: OnClickCallback,
    private val sourceId: Int
) : View.OnClickListener {

    override fun onClick(callbackArg: View?) {
        callback.onClick(sourceId, callbackArg)
    }

    interface OnClickCallback {
        fun onClick(sourceId: Int, callbackArg: View?)
    }
}
