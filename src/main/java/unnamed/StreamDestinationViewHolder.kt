package unnamed

import android.view.View

/**
 * A stream destination row: a tap on the row selects the destination (the base holder), a tap on its
 * "Edit" label opens the destination for editing.
 */
class StreamDestinationViewHolder(override val binding: ListItemStreamDestinationBinding) :
    BindingViewHolder<DestinationListItem>(binding, 5) {

    override fun bind(data: DestinationListItem, handlers: BindingListAdapter.ItemHandlers<DestinationListItem>?) {
        binding.editLabel.setOnClickListener(
            (handlers as? StreamDestinationAdapter.Callbacks)?.let { View.OnClickListener { _ -> it.itemClickHandler(data) } }
        )
        super.bind(data, handlers)
    }
}
