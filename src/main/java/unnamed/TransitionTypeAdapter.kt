/*
 * RecyclerView adapter for transition-type items. Every row uses one data-binding layout, items
 * are bound through a fixed variable id, and Callbacks serves as the item handlers, including the
 * selection callback.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralvalix.multicam.R

class TransitionTypeAdapter(val callbacks: Callbacks) :
    BindingListAdapter<TransitionTypeItem>() {

    init {
        // Stable ids rely on getItemId returning the same value for the same item across list
        // updates.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        // Ids are the hash of the item id. An empty list, or a position equal to the size, returns
        // -1 (RecyclerView.NO_ID) instead of indexing past the end.
        if (items.isNotEmpty() && position != items.size) {
            return items[position].id.hashCode().toLong()
        }
        return -1L
    }

    override val handlers: ItemHandlers<TransitionTypeItem>
        get() = callbacks

    // data binding variable id
    override val variableId: Int get() {
        return 18
    }

    override fun getItemViewType(position: Int): Int {
        // Every position shares this one view type, so onCreateViewHolder ignores viewType.
        return R.layout.list_item_transition_type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ListItemTransitionTypeBinding =
            ListItemTransitionTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SettingsItemViewHolder(binding)
    }

    interface Callbacks : ItemHandlers<TransitionTypeItem> {

        val onItemSelected: (TransitionTypeItem) -> Unit
    }
}
