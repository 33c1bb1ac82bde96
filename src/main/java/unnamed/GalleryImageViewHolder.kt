package unnamed

import androidx.databinding.ViewDataBinding

/**
 * Keeps its own binding and layout id so the overrides return exactly what was passed in.
 */
class GalleryImageViewHolder(private val binding: ListItemGalleryImageBinding, private val layoutId: Int) : BindingViewHolderBase<GalleryItem>(binding, layoutId) {

    override fun getBinding(): ViewDataBinding {
        return binding
    }

    override fun getLayoutId(): Int {
        return layoutId
    }
}
