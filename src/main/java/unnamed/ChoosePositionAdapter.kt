/*
 * Binds a list of ChoosePositionItem values to rows inflated from one layout, using the inherited
 * item handlers and a fixed binding variable id.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralvalix.multicam.R

class ChoosePositionAdapter(
    callbacks: BindingListAdapter.ItemHandlers<ChoosePositionItem>
) : BindingListAdapter<ChoosePositionItem>(callbacks) {
    override val variableId: Int = 4

    /**
     * The stable id comes from the item's ordinal, so two equal constants in the list would share
     * one id.
     */
    override fun getItemId(position: Int): Long {
        return items[position].ordinal.toLong()
    }

    /**
     * viewType is ignored; each row is inflated without attaching, so the parent only supplies
     * layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ChoosePositionItemBinding.inflate(inflater, parent, false)
        return LayoutViewHolder(binding, variableId)
    }

    /**
     * Every position reports the same layout resource, so the adapter has a single view type.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.list_item_choose_position
    }
}
