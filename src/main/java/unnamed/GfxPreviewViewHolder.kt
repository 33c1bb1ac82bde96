/*
 * Binds one graphics list item. It first wires click listeners and then loads the item's thumbnail
 * with Glide into a custom target on the preview view. The previous target is cleared before a new
 * one is made, so that a recycled holder does not show an image still loading for an earlier item.
 */
package unnamed

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop

internal class GfxPreviewViewHolder(
        val gfxBinding: GfxLayoutBinding,
        viewType: Int,
        val glideRequests: GlideRequests
) : BindingViewHolder<GfxListItemUi>(gfxBinding, viewType) {

    /**
     * Target of the last load, kept between binds so that the next bind can clear it.
     */
    var glideTarget: GfxPreviewTarget? = null
    override val binding
        get() = gfxBinding

    /**
     * Rows are not clickable as a whole; clicks come only from the two listeners set in bind.
     */
    override val clickable: Boolean
        get() = false

    override fun bind(item: GfxListItemUi, handlers: BindingListAdapter.ItemHandlers<GfxListItemUi>?) {
        val cd = item as GfxListItemUi
        // Listeners are set only when handlers is a GfxItemListener, so otherwise any listeners
        // from an earlier bind stay on the recycled views.
        if (handlers is GfxListAdapter.GfxItemListener) {
            gfxBinding.apply {
                // The same handlers receive both clicks, told apart by 0 for the preview and 1 for
                // the overlay.
                previewView.setOnClickListener(GfxClickListener(0, this@GfxPreviewViewHolder, handlers, cd))
                overlayImage.setOnClickListener(GfxClickListener(1, this@GfxPreviewViewHolder, handlers, cd))
            }
        }

        val w = gfxBinding
                .previewView

        val sy = glideTarget
        if (sy != null) {
            glideRequests.clear(sy)
        }

        val e = cd.gfxItem
                .toZoneType()

        // A new target is made on each bind, using the zone type derived from the item.
        glideTarget = GfxPreviewTarget(w, e)
        val tn = glideRequests
                .asBitmap()
                .load(cd.gfxItem.thumbnailPath)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(CenterCrop())
        val sy2 = glideTarget

        // super.bind runs only after the load has been started.
        tn.into(sy2!!)
                .let {
                    super.bind(cd, handlers)
                }
    }
}
