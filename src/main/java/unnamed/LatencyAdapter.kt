/*
 * Lists ListItems in one single-choice layout and gives them stable ids from each item's id. The
 * given callbacks reach the binding base class through handlers.
 */
package unnamed

import com.ralvalix.multicam.R

class LatencyAdapter(private val callbacks: ItemHandlers<ListItem>, initialData: List<ListItem>) : BindingListAdapter<ListItem>() {
    init {
        setHasStableIds(true)
        setItems(initialData)
    }

    override fun getItemId(position: Int): Long {
        // Returns -1 for an empty list or for a position equal to the size. For example, with 3
        // items, position 3 gives -1 and position 1 gives items[1].id.
        return if (items.isEmpty() || position == items.size) -1 else items[position].id.toLong()
    }

    override fun getItemViewType(position: Int): Int = R.layout.list_item_single_choice

    override val variableId: Int = 7

    override val handlers: ItemHandlers<ListItem> get() = callbacks
}
