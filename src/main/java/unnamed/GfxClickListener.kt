package unnamed

import android.view.View

/**
 * A graphics list row's clicks: index 0 (the preview) runs the item handler, 1 (the overlay image)
 * the bind action with the clicked view.
 */
internal class GfxClickListener(
    private val index: Int,
    private val holder: GfxPreviewViewHolder,
    private val handlers: GfxListAdapter.GfxItemListener,
    private val item: GfxListItemUi
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> handlers.itemHandler(item)
            1 -> handlers.getBindAction()(item, view)
        }
    }
}
