/*
 * Adds an optional trailing footer row to a binding list adapter to show loading or error state.
 * setNetworkState swaps the state and sends the matching insert, remove or change notification.
 * Item count, view type and binding then treat the last position as the footer whenever one is
 * shown. Subclasses supply the data layout id.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import unnamed.ListItemNetworkStateBinding
import com.ralvalix.multicam.R

abstract class NetworkStateAdapter<T> @JvmOverloads constructor(open val listener: NetworkStateCallback<T>? = null)
    : BindingListAdapter<T>() {

    interface NetworkStateCallback<T> : ItemHandlers<T> {
        fun getRetryAction(): (() -> Unit)?
    }

    private var networkState = DestinationListConfig()

    override val handlers: ItemHandlers<T>? get() = listener

    /**
     * A footer shows while loading or after an error. Otherwise the list holds only its items.
     */
    fun hasFooter() = networkState.isLoading || networkState.hasError
    protected abstract val dataLayoutId: Int
    override fun getItemCount() = items.size + (if(hasFooter()) 1 else 0)
    fun setNetworkState(newState: DestinationListConfig) {
        val previous = networkState
        // Footer visibility is read before and after the swap to choose the notification. For
        // example, going from loading to idle removes the row at items.size.
        val hadFooter = hasFooter()
        networkState = newState
        val hasFooter = hasFooter()
        if (hadFooter != hasFooter) {
            if (hadFooter) {
                notifyItemRangeRemoved(items.size, 1)
            } else {
                notifyItemRangeInserted(items.size, 1)
            }
        } else if (hasFooter && previous != newState) {
            // When visibility is unchanged but the state differs, the footer at the last position
            // is rebound.
            notifyItemChanged(itemCount - 1)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The footer is always last. With 3 items plus a footer, position 3 gets the network-state
        // layout.
        return if (hasFooter() && position == itemCount - 1) {
            R.layout.list_item_network_state
        } else {
            dataLayoutId
        }
    }

    open fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            super.onCreateViewHolder(parent, viewType)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ViewDataBinding? = DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false)
        return when(viewType) {
            dataLayoutId -> onCreateDataViewHolder(parent, viewType)
            R.layout.list_item_network_state -> NetworkStateViewHolder(binding as ListItemNetworkStateBinding)
            else -> throw IllegalArgumentException("unknown view type $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(getItemViewType(position)) {
            dataLayoutId -> (holder as BindingViewHolder<T>).bind(items[position], handlers)
            R.layout.list_item_network_state -> (holder as NetworkStateViewHolder).bind(networkState, listener)
        }
    }

}
