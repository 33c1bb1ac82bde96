/*
 * Shows CameraAdjustment items as RecyclerView rows built from the single list_item_adjustment
 * layout. onCreateViewHolder inflates ListItemAdjustmentBinding for that view type and hands any
 * other type to the base adapter. AdjustmentViewHolder binds each item and sets up its row click.
 * The callbacks object passed in also serves as the item handlers of the base class.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.ralvalix.multicam.R

class AdjustmentListAdapter(val callbacks: AdjustmentListAdapter.AdjustmentCallbacks) : BindingListAdapter<CameraAdjustment>(callbacks) {
	
	val spanCount: Int = 2
	
	init {
		setHasStableIds(/* hasStableIds = */ true)
	}
	
	/**
	 * Each row's id is its position, so the third row gets id 2.
	 */
	override fun getItemId(position: Int): Long = position.toLong()
	
	override val handlers: BindingListAdapter.ItemHandlers<CameraAdjustment> get() = callbacks
	
	/**
	 * The binding variable id comes from spanCount, so it is 2.
	 */
	override val variableId: Int get() = spanCount
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
		if (viewType == R.layout.list_item_adjustment) {
			val inflater = Strings.inflater(parent, "parent")
			AdjustmentViewHolder(ListItemAdjustmentBinding.inflate(inflater, parent, false))
		} else super.onCreateViewHolder(parent, viewType)
	
	/**
	 * Every position reports list_item_adjustment as its view type, which is the type that
	 * onCreateViewHolder inflates itself.
	 */
	override fun getItemViewType(position: Int): Int = R.layout.list_item_adjustment
	
	class AdjustmentViewHolder(override val binding: ListItemAdjustmentBinding) : BindingViewHolder<CameraAdjustment>(
		binding,
		2
	) {
		override fun bind(item: CameraAdjustment, itemHandlers: BindingListAdapter.ItemHandlers<CameraAdjustment>?) {
			super.bind(item, itemHandlers)
			// A click listener is attached only when the handlers implement AdjustmentCallbacks;
			// with null or other handlers, this method leaves the row without a listener.
			if (itemHandlers is AdjustmentCallbacks) {
				binding.root.setOnClickListener(BindingClickListener(this, itemHandlers, item))
			}
		}
	}
	
	interface AdjustmentCallbacks : BindingListAdapter.ItemHandlers<CameraAdjustment> {
		val onAdjustmentClick: (CameraAdjustment, View) -> Unit
	}
}
