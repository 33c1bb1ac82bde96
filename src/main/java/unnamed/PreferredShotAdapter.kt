/*
 * A RecyclerView adapter for preferred shots, built on ListStateAdapter. Each row inflates its own
 * binding. Items are matched by shot ID for item IDs and diffing, and a row is redrawn only when
 * whole items differ.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.ralvalix.multicam.R

class PreferredShotAdapter(private val callbacks: NetworkState.Callback<PreferredShotItem>) :
    ListStateAdapter<PreferredShotItem>(
        callbacks = callbacks,
        diffCallback = PreferredShotDiffCallback()
    ) {

    class PreferredShotViewHolder(
        override val binding: ListItemPreferredShotBinding) :
        BindingViewHolder<PreferredShotItem>(binding, 14)

    override fun getFactory(): NetworkState.Callback<PreferredShotItem> = callbacks

    override fun getDataViewType() = R.layout.list_item_preferred_shot

    /**
     * Ignores viewType, so every view type gets a preferred shot row. The binding is not attached
     * to the parent, because RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        PreferredShotViewHolder(
            ListItemPreferredShotBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    /**
     * The ID comes straight from the shot, so two items with the same shotId report the same ID.
     */
    override fun getItemId(position: Int) = getItem(position).shotId

    class PreferredShotDiffCallback : DiffUtil.ItemCallback<PreferredShotItem>() {
        override fun areItemsTheSame(
            oldItem: PreferredShotItem,
            newItem: PreferredShotItem
        ): Boolean = oldItem.shotId == newItem.shotId

        override fun areContentsTheSame(
            oldItem: PreferredShotItem,
            newItem: PreferredShotItem
        ): Boolean = oldItem == newItem
    }
}
