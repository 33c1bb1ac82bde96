/*
 * Shows stream destination items in a RecyclerView on top of NetworkStateAdapter. A single
 * Callbacks object serves as the item handlers, the network-state listener and the item click
 * handler. Stable ids come from each item's id hash.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralvalix.multicam.R

class StreamDestinationAdapter constructor(
    private val callbacks: Callbacks
) : NetworkStateAdapter<DestinationListItem>(callbacks) {

    init {
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        // A position equal to items.size is a row past the last item, and it gets -1.
        if (items.isNotEmpty() && position != items.size) {
            // Ids whose hash codes are equal share a stable id.
            return items[position].id.hashCode().toLong()
        }
        return -1L
    }

    override val variableId: Int
        get() = 5

    override val handlers: ItemHandlers<DestinationListItem>
        get() = callbacks

    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the view itself.
        val binding = ListItemStreamDestinationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StreamDestinationViewHolder(binding)
    }

    override val dataLayoutId: Int
        get() = R.layout.list_item_stream_destination

    override val listener: NetworkStateCallback<DestinationListItem>
        get() = callbacks

    interface Callbacks : NetworkStateCallback<DestinationListItem> {
        val itemClickHandler: (DestinationListItem) -> Unit
    }

}
