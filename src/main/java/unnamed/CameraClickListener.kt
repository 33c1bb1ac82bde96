package unnamed

import android.view.View

/**
 * Click on a camera card's buttons: index 0 is the card's action, 1 its firmware status.
 */
class CameraClickListener(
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
