/*
 * Feeds a RecyclerView with MevoListItem rows drawn in four layouts: camera rows, a searching
 * placeholder, an all-Mevos action and a top header. getItemViewType maps each item's subtype to a
 * layout resource id, and onCreateViewHolder switches on that same id to build the matching
 * binding and holder. Each holder's bind attaches button listeners that call back into the
 * CameraListCallbacks passed to the constructor, then hands over to the base bind.
 */
package unnamed

import android.animation.LayoutTransition
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralvalix.multicam.R

/**
 * Adapter for the cameras list. Supports multiple types:
 * - List items
 * - Searching item
 * - "Show all Mevos" item
 * - Top header item
 *
 * @property callbacks Item handler callbacks
 */
class CameraListAdapter(
	private val callbacks: CameraListCallbacks
) : BindingListAdapter<MevoListItem>(callbacks) {

	interface CameraListCallbacks : BindingListAdapter.ItemHandlers<MevoListItem> {
		val onItemClicked: (MevoListItem) -> Unit
		val onStatusClicked: (MevoListItem) -> Unit
		/**
		 * The base adapter's generic item handler resolves to onItemClicked, so implementers only
		 * supply the two click lambdas.
		 */
		override val itemHandler: (MevoListItem) -> Unit
			get() = onItemClicked
	}

	val spanCount = 3

	init {
		setHasStableIds(true)
	}

	override val handlers: BindingListAdapter.ItemHandlers<MevoListItem>?
		get() = callbacks

	/**
	 * The id comes only from the label's hash, so an item keeps the same id while its other fields
	 * change, as stable ids require.
	 */
	override fun getItemId(position: Int) = items[position].label.hashCode().toLong()

	/**
	 * The layout resource id doubles as the view type, so onCreateViewHolder can pick a binding
	 * straight from it; any item that is not one of the three special subtypes is drawn as a
	 * camera row.
	 */
	override fun getItemViewType(position: Int) = when {
		items[position] is MevoListItem.AllMevoActionItem -> R.layout.list_item_all_mevos_action
		items[position] is MevoListItem.EmptyItem -> R.layout.list_item_searching_for_mevos
		items[position] is MevoListItem.TopHeaderItem -> R.layout.list_item_top_header
		else -> R.layout.list_item_camera
	}

	/**
	 * Each binding is inflated without attaching to the parent, because RecyclerView attaches item
	 * views itself; view types outside the four layouts fall back to the base adapter.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
		R.layout.list_item_searching_for_mevos -> SearchingViewHolder(ListItemSearchingForMevosBinding.inflate(LayoutInflater.from(parent.context), parent, false))
		R.layout.list_item_all_mevos_action -> AllMevosActionViewHolder(ListItemAllMevosActionBinding.inflate(LayoutInflater.from(parent.context), parent, false))
		R.layout.list_item_top_header -> TopHeaderViewHolder(ListItemTopHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
		R.layout.list_item_camera -> CameraViewHolder(ListItemCameraBinding.inflate(LayoutInflater.from(parent.context), parent, false))
		else -> super.onCreateViewHolder(parent, viewType)
	}

	class SearchingViewHolder(
		override val binding: ListItemSearchingForMevosBinding
	) : BindingViewHolder<MevoListItem>(binding, variableId = -1) {

		override val clickable: Boolean = false
	}

	class CameraViewHolder(override val binding: ListItemCameraBinding) : BindingViewHolder<MevoListItem>(binding, variableId = 3) {

		override fun bind(data: MevoListItem, handlers: BindingListAdapter.ItemHandlers<MevoListItem>?) {
			// Listeners are replaced on every bind so they capture the item now shown in this
			// recycled holder; they are set only when the handlers are CameraListCallbacks, and
			// before the base bind runs.
			if (handlers is CameraListCallbacks) {
				binding.actionButton.setOnClickListener(CameraClickListener(0, handlers, data))
				binding.fwStateTextView.setOnClickListener(CameraClickListener(1, handlers, data))
			}
			super.bind(data, handlers)
		}

		override val clickable: Boolean = false
	}

	class AllMevosActionViewHolder(override val binding: ListItemAllMevosActionBinding) : BindingViewHolder<MevoListItem>(binding, variableId = 1) {

		override fun bind(data: MevoListItem, handlers: BindingListAdapter.ItemHandlers<MevoListItem>?) {
			if (handlers is CameraListCallbacks) {
				binding.btnAction.setOnClickListener(AllMevosClickListener(handlers, data))
			}
			super.bind(data, handlers)
		}

		override val clickable: Boolean
			get() = false
	}

	class TopHeaderViewHolder(override val binding: ListItemTopHeaderBinding) : BindingViewHolder<MevoListItem>(binding, variableId = 6) {

		/**
		 * The cast requires the header layout's root to be a ViewGroup; the transition animates
		 * changes to its children over 500 ms.
		 */
		init {
			(itemView as ViewGroup).layoutTransition = LayoutTransition().apply {
				setDuration(500L)
			}
		}

		override fun bind(data: MevoListItem, handlers: BindingListAdapter.ItemHandlers<MevoListItem>?) {
			if (handlers is CameraListCallbacks) {
				binding.btnSettings.setOnClickListener(TopHeaderClickListener(0, handlers, data))
				binding.btnMore.setOnClickListener(TopHeaderClickListener(1, handlers, data))
			}
			super.bind(data, handlers)
		}

		override val clickable: Boolean = false
	}
}
