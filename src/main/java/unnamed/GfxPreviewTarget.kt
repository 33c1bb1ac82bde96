/*
 * Glide target that puts a loaded Bitmap into one drop zone of a GfxPreviewView. Width and height
 * default to SIZE_ORIGINAL, so the bitmap is requested at its source size unless the caller passes
 * other values.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.ralvalix.multicam.gfx.widget.GfxPreviewView

/**
 * zoneType picks which zone of the shared view this target writes to, so several targets can feed
 * one view through different zones.
 */
class GfxPreviewTarget(
    private val view: GfxPreviewView,
    private val zoneType: GfxPreviewView.ZoneType,
    width: Int = Target.SIZE_ORIGINAL,
    height: Int = Target.SIZE_ORIGINAL,
    private val clearOnLoadCleared : Boolean = true,
) : CustomTarget<Bitmap>(width, height) {

    /**
     * Glide calls this once the bitmap is loaded; it becomes the image of this target's zone.
     */
    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?,
    ) {
        view.setDropImage(zoneType, resource)
    }

    /**
     * Glide calls this when the request is cleared; with the default clearOnLoadCleared of true
     * the zone's image is set to null, and with false the zone keeps its last image.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        if (clearOnLoadCleared)
            view.setDropImage(zoneType, null)
    }
}
