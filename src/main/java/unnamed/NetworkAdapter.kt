/*
 * RecyclerView adapter that shows network list items through data binding with stable ids. One
 * Callbacks object serves both as the item handlers and as the network state listener.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ralvalix.multicam.R

class NetworkAdapter(private val callbacks: Callbacks)
    : NetworkStateAdapter<StatefulItem>(callbacks) {

    init {
        setHasStableIds(true)
    }

    /**
     * The id is the hash of the item name, so two items with the same name share an id. An empty
     * list, or a position equal to items.size, gives -1.
     */
    override fun getItemId(position: Int): Long {
        return if (items.isEmpty() || position == items.size) {
            -1
        } else items[position].name.hashCode().toLong()
    }

    override val handlers: BindingListAdapter.ItemHandlers<StatefulItem>
        get() = callbacks

    // data binding variable id of the item
    override val variableId: Int
        get() = 8

    /**
     * Inflates list_item_mevo_network without attaching it to the parent, and wraps the binding in
     * NetworkViewHolder.
     */
    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<NetworkItemBinding>(inflater, R.layout.list_item_mevo_network, parent, false)
        return NetworkViewHolder(binding)
    }

    override val listener: NetworkStateCallback<StatefulItem>
        get() = callbacks

    override val dataLayoutId: Int
        get() = R.layout.list_item_mevo_network

    interface Callbacks
        : NetworkStateCallback<StatefulItem> {

        // Supplies a handler that receives an item together with its view.
        fun bindListener(): (StatefulItem, View) -> Unit
    }
}
