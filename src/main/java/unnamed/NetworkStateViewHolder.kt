package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The footer row of a NetworkStateAdapter: a tap on a failed state runs the listener's retry
 * action.
 */
class NetworkStateViewHolder(val binding: ListItemNetworkStateBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(state: DestinationListConfig, listener: NetworkStateAdapter.NetworkStateCallback<*>?) {
        val retry = listener?.getRetryAction()
        binding.root.setOnClickListener(if (state.hasError && retry != null) View.OnClickListener { retry() } else null)
        binding.executePendingBindings()
    }
}
