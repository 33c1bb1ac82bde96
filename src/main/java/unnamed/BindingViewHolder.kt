/*
 * Wraps a data-binding view as a RecyclerView row. bind sets a click listener that passes the item
 * to the handlers when both exist, and pushes the item into the binding variable.
 */
package unnamed

import android.view.View

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

open class BindingViewHolder<T>(open val binding: ViewDataBinding, open val variableId: Int) : RecyclerView.ViewHolder(binding.root) {
    open val clickable = true

    open fun bind(data: T, handlers: BindingListAdapter.ItemHandlers<T>?) {
        binding.root.setOnClickListener(
            if (handlers != null && clickable) View.OnClickListener { handlers.itemHandler(data) }
            else null)
        // A variableId of -1 skips the binding step, so only the click listener is updated.
        if (variableId != -1) {
            binding.setVariable(variableId, data)
            binding.executePendingBindings()
        }
    }

    open fun onBeforeBind() {}

    open fun onAfterBind() {}
}
