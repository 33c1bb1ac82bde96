/*
 * Shows GfxListItemUi rows in a RecyclerView with a single layout type. Each row inflates the
 * generated binding and hands it to GfxPreviewViewHolder together with the span count of 4 and the
 * image request object. Item handlers are the listener passed to the constructor.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralvalix.multicam.R

class GfxListAdapter(
    val listener: BindingListAdapter.ItemHandlers<GfxListItemUi>?,
    val glideRequests: GlideRequests
) :
    BindingListAdapter<GfxListItemUi>(listener) {

    val spanCount = 4

    override fun getItemViewType(position: Int): Int = R.layout.list_item_gfx

    /**
     * Ids are the hashCode of gfxItem.id widened to Long.
     */
    override fun getItemId(position: Int): Long {
        return items[position].gfxItem.id.hashCode().toLong()
    }

    override val variableId: Int = spanCount

    override val handlers: BindingListAdapter.ItemHandlers<GfxListItemUi>? get() = listener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: ListItemGfxBinding = ListItemGfxBinding.inflate(inflater, parent, false)
        return GfxPreviewViewHolder(binding, spanCount, glideRequests)
    }

    /**
     * Adds a bind action, taking the row's item and view, to the standard item handlers.
     */
    interface GfxItemListener : BindingListAdapter.ItemHandlers<GfxListItemUi> {
        fun getBindAction(): ((GfxListItemUi, View) -> Unit)
    }
}
