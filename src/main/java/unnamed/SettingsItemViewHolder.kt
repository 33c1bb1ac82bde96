package unnamed

import androidx.databinding.ViewDataBinding

/**
 * Binds one transition type row; the row is clickable only when the handlers are the transition
 * type adapter's callbacks.
 */
class SettingsItemViewHolder(private val binding: ItemTransitionTypeBinding) : BindingViewHolder<TransitionTypeItem>(binding, 18) {
    override fun bind(data: TransitionTypeItem, handlers: BindingListAdapter.ItemHandlers?) {
        val onClickListener = when (handlers) {
            is TransitionTypeAdapter.Callbacks -> {
                TransitionTypeClickListener(handlers, data)
            }
            else -> null
        }

        // A null listener clears any click handler left over from a recycled row.
        binding.container.setOnClickListener(onClickListener)

        super.bind(data, handlers)
    }

    override fun getBinding(): ViewDataBinding {
        return binding
    }
}
