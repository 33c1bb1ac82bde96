package unnamed

import com.ralvalix.multicam.R

/**
 * The add-asset list: one list_item_add_asset row per asset type; a tap goes to the handlers.
 */
class AssetAdapter(private val callbacks: ItemHandlers<AssetType>) : BindingListAdapter<AssetType>() {

    // The row's binding takes its asset type as the item (15).
    override val variableId: Int = 15

    override fun getItemViewType(position: Int): Int = R.layout.list_item_add_asset

    override val handlers: ItemHandlers<AssetType> get() = callbacks
}
