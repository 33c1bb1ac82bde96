/*
 * A data-bound list adapter for InputQualityListItem rows, all drawn from one layout, with stable
 * ids taken from each item's id hash.
 */
package unnamed

import com.ralvalix.multicam.R

class InputQualityAdapter(
    private val callbacks: BindingListAdapter.ItemHandlers<InputQualityListItem>,
) : BindingListAdapter<InputQualityListItem>() {
    override val handlers: BindingListAdapter.ItemHandlers<InputQualityListItem> get() = callbacks

    // data-binding variable id of the list item
    override val variableId: Int = 11
    /**
     * Every position reports the same view type, which is the layout resource id.
     */
    override fun getItemViewType(position: Int): Int = R.layout.list_item_input_quality

    init {
        setHasStableIds(true)
    }

    /**
     * Returns -1 when the list is empty or the position equals the size. Otherwise it returns the
     * item id's hashCode widened to Long.
     */
    override fun getItemId(position: Int): Long {
        if (items.isEmpty() || position == items.size) {
            return -1
        }

        return items[position].id.hashCode().toLong()
    }
}
