/*
 * View holder binding a StatefulItem into a scene list row.
 */
package unnamed

import androidx.databinding.ViewDataBinding

class SceneListItemViewHolder(private val binding: SceneListItemBinding): BindingViewHolder<StatefulItem>(binding, 8) {
    override fun getBinding(): ViewDataBinding {
        return binding
    }


    override fun bind(data: StatefulItem, callbacks: BindingListAdapter.ItemHandlers?) {
        // A long-click handler is set only when the callbacks are NetworkAdapter.Callbacks;
        // otherwise, null included, the listener is cleared so a reused row keeps no old handler.
        binding.itemLayout.setOnLongClickListener(if(callbacks is NetworkAdapter.Callbacks) LongClickHandler(callbacks, data) else null)

        super.bind(data, callbacks)


    }
}
