package unnamed

import android.view.View

/**
 * A camera storage row's container: hands the row's item to the screen's click handler.
 */
class CameraStorageClickListener(
    private val handlers: CameraStorageAdapter.CameraStorageCallbacks,
    private val item: CameraStorageListItem
) : View.OnClickListener {
    override fun onClick(view: View) {
        handlers.getItemClickHandler()(item)
    }
}
