/*
 * Binding-based list adapter that shows ThumbnailItem entries as gallery images and passes item
 * events to the supplied handlers. Every position reports the same layout resource as its view
 * type, and each view holder is built with a fixed span count of 4.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralvalix.multicam.R

class GalleryImageAdapter(
    private val callbacks: ItemHandlers<ThumbnailItem>,
) : BindingListAdapter<ThumbnailItem>(callbacks) {
    override val handlers = callbacks

    private val spanCount = 4

    override val variableId: Int
        get() = spanCount

    /**
     * The id is the item's hashCode widened to Long, e.g. a hashCode of -5 gives id -5L, so items
     * with equal hash codes get equal ids.
     */
    override fun getItemId(position: Int): Long = items[position].hashCode().toLong()

    /**
     * Every row reports this one layout id as its type, so onCreateViewHolder has a single kind of
     * holder to build and does not read viewType.
     */
    override fun getItemViewType(position: Int): Int = R.layout.list_item_gallery_image

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // attachToParent is false because the RecyclerView adds the item view to the parent
        // itself.
        val binding = ListItemGalleryImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GalleryImageViewHolder(binding, spanCount)
    }
}
