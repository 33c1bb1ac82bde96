/*
 * Adapter for the backup quality list, whose row handlers come from the constructor.
 */
package unnamed

import com.ralvalix.multicam.R

class BackupQualityAdapter(
    private val callbacks: BindingListAdapter.ItemHandlers<BackupQualityItem>,
) : BindingListAdapter<BackupQualityItem>() {
    override val handlers: BindingListAdapter.ItemHandlers<BackupQualityItem> get() = callbacks

    // data-binding variable id of the list item
    override val variableId: Int = 11
    /**
     * Every position returns the same layout id, so all rows are one view type.
     */
    override fun getItemViewType(position: Int): Int = R.layout.list_item_backup_quality
}
