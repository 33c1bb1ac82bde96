/*
 * Click listener that passes the tapped adjustment and its view holder's root view to the
 * adapter's onAdjustmentClick callback.
 */
package unnamed

import android.view.View

class BindingClickListener(
    private val viewHolder: AdjustmentListAdapter.AdjustmentViewHolder,
    private val itemSource: BindingListAdapter.ItemHandlers<CameraAdjustment>,
    private val item: CameraAdjustment
) : View.OnClickListener {
    /**
     * The cast requires the item handlers to be AdjustmentCallbacks, otherwise the click throws
     * ClassCastException.
     */
    override fun onClick(view: View) {
        (itemSource as AdjustmentListAdapter.AdjustmentCallbacks).onAdjustmentClick.invoke(
            this@BindingClickListener.item,
            this@BindingClickListener.viewHolder.binding.root
        )
    }
}
