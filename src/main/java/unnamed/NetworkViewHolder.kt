package unnamed

/**
 * Row of the camera's network list; a long press hands the row to the adapter's bind listener.
 */
class NetworkViewHolder(override val binding: NetworkItemBinding) : BindingViewHolder<StatefulItem>(binding, 8) {

    override fun bind(data: StatefulItem, handlers: BindingListAdapter.ItemHandlers<StatefulItem>?) {
        binding.rootLayout.setOnLongClickListener(if (handlers is NetworkAdapter.Callbacks) LongClickHandler(handlers, data) else null)
        super.bind(data, handlers)
    }
}
