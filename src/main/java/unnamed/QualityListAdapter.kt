package unnamed

import com.ralvalix.multicam.R

class QualityListAdapter(private val callbacks: BindingListAdapter.ItemHandlers<BitrateOption>):
    BindingListAdapter<BitrateOption>() {
    init {
        // Stable ids need getItemId to return a consistent value per item.
        setHasStableIds(true)
    }
    private val variableId = 11
    override fun getItemId(position: Int): Long {
        // Two items with equal values share an id; position equal to size, an extra trailing row,
        // gets -1.
        return if (items.isNotEmpty() && position!=items.size)  items[position].value.hashCode().toLong() else -1
    }
    override fun getItemLayout(viewType: Int) = R.layout.list_item_quality
    override fun getHandlers() = callbacks
    override fun getBindingVariable() = variableId
}
