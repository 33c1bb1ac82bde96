/*
 * Shows camera storage items in a RecyclerView, each row inflated from one data-binding layout.
 * When backupQuality is set, setItems writes it onto every item before the base adapter gets the
 * list. Each view holder then uses either backup or input quality, depending on the model code in
 * the id, to show the available recording time.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.ralvalix.multicam.R

class CameraStorageAdapter(
    val callbacks: CameraStorageCallbacks,
) : BindingListAdapter<CameraStorageListItem>(callbacks) {

    init {
        // Stable ids let RecyclerView match rows across updates; getItemId supplies them.
        setHasStableIds(true)
    }

    val spanCount = 3
    var backupQuality: RecordingInfo? = null
    /**
     * Taken from the item id's hash, so a null id gives 0.
     */
    override fun getItemId(position: Int) = items[position].id.hashCode().toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding =
            DataBindingUtil.inflate<ListItemCameraStorageBinding>(inflater, getLayoutId(viewType), parent, false)
        return CameraStorageViewHolder(binding)
    }

    override val variableId: Int get() = spanCount
    /**
     * Only the first item's backupQuality is compared. If it is set and differs from the adapter's
     * value, every item is rebuilt with the adapter's value and all other fields kept. A null
     * backupQuality or an empty list passes the data through unchanged.
     */
    override fun setItems(data: List<CameraStorageListItem>) {
        val backupQuality = backupQuality
        if (backupQuality != null && data.isNotEmpty() && data.first().backupQuality != backupQuality) {
            val updatedData = data.map { item ->
                CameraStorageListItem(
                    id = item.id,
                    name = item.name,
                    storageInfo = item.storageInfo,
                    backupQuality = backupQuality,
                    inputQuality = item.inputQuality,
                    errorRes = item.errorRes,
                    storageInfoVisible = item.storageInfoVisible
                )
            }
            super.setItems(updatedData)
        } else {
            super.setItems(data)
        }
    }

    /**
     * Ignores its argument, so every view type uses the same layout.
     */
    fun getLayoutId(position: Int): Int {
        return R.layout.list_item_camera_storage
    }

    interface CameraStorageCallbacks : ItemHandlers<CameraStorageListItem> {
        fun getItemClickHandler(): (CameraStorageListItem) -> Unit
    }

    class CameraStorageViewHolder(
        override val binding: ListItemCameraStorageBinding,
    ) : BindingViewHolder<CameraStorageListItem>(binding, 3) {

        override val clickable: Boolean
            get() = false

        override fun bind(data: CameraStorageListItem, handlers: ItemHandlers<CameraStorageListItem>?) {
            // A click listener is attached only when the handlers are CameraStorageCallbacks.
            if (handlers is CameraStorageCallbacks) {
                binding.itemContainer.setOnClickListener(CameraStorageClickListener(handlers, data))
            }
            // Ids starting with "ZZ001" count as model "001"; otherwise the model is taken from characters 2..4
            val recordingQuality = when (data.id?.let { if (it.startsWith("ZZ001")) "001" else it.substring(2..4) } ?: "001") {
                "004" -> data.backupQuality
                else -> data.inputQuality
            }
            // For example, id "AB004X" gives "004" and uses the backup quality, while "AB002X" or
            // a null id uses the input quality.
            binding.availableTimeValue.bindAvailableRecTime(data.storageInfo, recordingQuality)
            super.bind(data, handlers)
        }
    }
}
