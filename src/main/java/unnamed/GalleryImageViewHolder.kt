package unnamed

/**
 * Binds one gallery thumbnail under the binding variable id it is given.
 */
class GalleryImageViewHolder(override val binding: ListItemGalleryImageBinding, override val variableId: Int) : BindingViewHolder<ThumbnailItem>(binding, variableId)
