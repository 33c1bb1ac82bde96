/*
 * A diff-based list adapter that adds one network-state row after the data rows while the load
 * state reports loading or an error. Each row's view type decides how it is bound. Data rows get
 * their item and the shared callback. The state row gets the load state and the same callback.
 * Attach and detach events are passed to binding holders, before and after they show.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.ralvalix.multicam.R

@Deprecated("Adapter for DiffUtill. Not used for now. Use BaseAdapter or BaseStateAdapter")
abstract class ListStateAdapter<T : Any> constructor(
    open val factory: NetworkStateAdapter.NetworkStateCallback<T>?,
    diffCallback: DiffUtil.ItemCallback<T>
) : ListAdapter<T, RecyclerView.ViewHolder>(diffCallback) {

    private var loadState = DestinationListConfig()

    abstract val dataViewType: Int

    override fun getItemCount(): Int {
        // Example: with 5 items while loading, the count is 6 and position 5 is the state row.
        return super.getItemCount() + if (loadState.isLoading || loadState.hasError) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
            return if (loadState.isLoading || loadState.hasError) {
                // The last position is the state row only when the extra row exists. dataViewType
                // must not equal this layout id, because onBindViewHolder tells rows apart only by
                // this value.
                if (position == itemCount - 1) R.layout.list_item_network_state else dataViewType
            } else dataViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            dataViewType -> {
                @Suppress("UNCHECKED_CAST")
                (holder as BindingViewHolder<T>).bind(getItem(position), factory)
            }
            R.layout.list_item_network_state -> {
                (holder as NetworkStateViewHolder).bind(loadState, factory)
            }
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (holder is BindingViewHolder<*>) {
            holder.onBeforeBind()
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is BindingViewHolder<*>) {
            holder.onAfterBind()
        }
    }

}
