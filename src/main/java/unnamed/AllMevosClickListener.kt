package unnamed

import android.view.View

/**
 * Click on the connect-all (or setup-all) row's button.
 */
class AllMevosClickListener(
    private val callbacks: CameraListAdapter.CameraListCallbacks,
    private val item: MevoListItem
) : View.OnClickListener {
    override fun onClick(view: View) = callbacks.onItemClicked(item)
}
