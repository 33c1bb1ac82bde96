package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralvalix.multicam.R

class NetworkAdapter(private val callbacks: Callbacks)
    : NetworkStateAdapter<StatefulItem>(callbacks) {

    init {
        // Stable ids let RecyclerView keep views across updates; ids come from item names.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        // The position just past the last item, or any position in an empty list, gets -1. Items
        // with equal names, or names whose hash codes collide, share an id.
        return if (items.isEmpty() || position == items.size) {
            -1
        } else items[position].name.hashCode().toLong()
    }

    override fun getHandlers(): BindingListAdapter.ItemHandlers {
        return callbacks
    }

    // data binding variable id of the item
    override fun getVariableId(): Int {
        // Must match the binding variable id for the item in the generated layout binding.
        return 8
    }

    override fun createDefaultViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ListItemMevoNetworkBinding.inflate(inflater, parent, false)
        return NetworkViewHolder(binding)
    }

    override fun getListener(): NetworkStateCallback<StatefulItem> {
        return callbacks
    }

    override fun getDataLayoutId(): Int {
        return R.layout.list_item_mevo_network
    }

    interface Callbacks
        : NetworkStateCallback<StatefulItem> {

        fun bindListener(): (StatefulItem, View) -> Unit
    }
}
