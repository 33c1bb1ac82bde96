package unnamed

import android.view.View

/**
 * Click on the list header's buttons: index 0 is settings, 1 is more.
 */
class TopHeaderClickListener(
    private val index: Int,
    private val callbacks: CameraListAdapter.CameraListCallbacks,
    private val item: MevoListItem
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> callbacks.onItemClicked(item)
            else -> callbacks.onStatusClicked(item)
        }
    }
}
