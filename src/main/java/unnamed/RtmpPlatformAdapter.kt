/*
 * Binding list adapter for stream platform items using one row layout and stable ids; selectById
 * moves the selection to the item with a given id and refreshes only the two changed rows.
 */
package unnamed

import com.ralvalix.multicam.R

class RtmpPlatformAdapter(private val callbacks: BindingListAdapter.ItemHandlers<StreamPlatformItem>) :
    BindingListAdapter<StreamPlatformItem>(callbacks) {

    private val maxItems : Int = 10

    init {
        setHasStableIds(true)
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.list_item_stream_platform
    }

    override val variableId: Int
        get() = maxItems

    /**
     * Ids come from each item's itemId, as setHasStableIds in init requires.
     */
    override fun getItemId(position: Int): Long {
        return items[position].itemId
    }

    override val handlers: BindingListAdapter.ItemHandlers<StreamPlatformItem>
        get() = callbacks

    fun selectById(itemId: Int) {
        if (items.isEmpty()) return
        // An unknown id leaves the list unchanged; with duplicate ids the first match is used.
        val selectedItem: StreamPlatformItem = items.firstOrNull { it.id == itemId } ?: return
        val selectedItemIndex: Int = items.indexOf(selectedItem)

        // nothing to change
        if (items[selectedItemIndex].selected) {
            return
        }

        var newSelection = -1
        var oldSelection = -1

        // Example: selected row 1, target row 3: row 1 is copied unselected, row 3 copied
        // selected, and both rows are notified.
        setItems(items.mapIndexed { index, item ->
            when {
                item.selected -> {
                    oldSelection = index
                    item.copy(selected = false)
                }
                selectedItemIndex == index -> {
                    newSelection = index
                    item.copy(selected = true)
                }
                else -> {
                    item
                }
            }
        })

        notifyItemChanged(oldSelection)
        notifyItemChanged(newSelection)
    }

}
