/*
 * Binds a transition-type row and wires a click on its icon to the adapter's callbacks.
 */
package unnamed

import androidx.databinding.ViewDataBinding

class SettingsItemViewHolder(override val binding: ListItemTransitionTypeBinding) : BindingViewHolder<TransitionTypeItem>(binding, 18) {
    override fun bind(data: TransitionTypeItem, handlers: BindingListAdapter.ItemHandlers<TransitionTypeItem>?) {
        // Only TransitionTypeAdapter.Callbacks handlers get a listener; any other handler yields
        // null, which clears a listener left on a recycled view.
        val onClickListener = when (handlers) {
            is TransitionTypeAdapter.Callbacks -> {
                TransitionTypeClickListener(handlers, data)
            }
            else -> null
        }

        binding.icon.setOnClickListener(onClickListener)

        // The base bind runs after the listener is set.
        super.bind(data, handlers)
    }
}
