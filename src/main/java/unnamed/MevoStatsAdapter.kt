/*
 * Shows device stats in a RecyclerView with one row layout. The layout id doubles as the view
 * type, and each holder binds its item through data binding variable 9.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralvalix.multicam.R

class MevoStatsAdapter :
    BindingListAdapter<DeviceStatus>() {

    init {
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        // Equal items give the same hash, so they keep one id, while a changed item gets a new id
        // and is redrawn.
        return items[position].hashCode().toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.list_item_mevo_stats -> ListItemMevoStatsBinding.inflate(inflater, parent, false)
                .let { binding -> MevoStatsViewHolder(binding) }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Every row uses this layout, so the branch above that inflates it handles all rows.
     */
    override fun getItemViewType(position: Int): Int = R.layout.list_item_mevo_stats

    // data binding variable id of the item
    override val variableId: Int = 9

    /**
     * Uses 9, the same variable id that the adapter declares.
     */
    class MevoStatsViewHolder(
        override val binding: ListItemMevoStatsBinding
    ) : BindingViewHolder<DeviceStatus>(binding, 9)
}
