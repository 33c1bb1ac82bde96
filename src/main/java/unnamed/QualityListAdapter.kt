/*
 * Binds BitrateOption rows, all using one layout, to the given item handlers, with stable ids.
 */
package unnamed

import com.ralvalix.multicam.R

class QualityListAdapter(private val callbacks: BindingListAdapter.ItemHandlers<BitrateOption>):
    BindingListAdapter<BitrateOption>() {
    init {
        setHasStableIds(true)
    }
    override val variableId = 11
    override fun getItemId(position: Int): Long {
        // Ids are hashes of each option's id, and an empty list or a position equal to the size
        // returns -1.
        return if (items.isNotEmpty() && position!=items.size)  items[position].id.hashCode().toLong() else -1
    }
    override fun getItemViewType(position: Int) = R.layout.list_item_quality
    override val handlers get() = callbacks
}
