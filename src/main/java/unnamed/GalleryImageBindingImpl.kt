/*
 * Binds a ThumbnailItem to a gallery list item and loads its uri into the image view with Glide,
 * center-cropped. A bitmask records pending work: bit 1 is set by setVariable and bit 2 by
 * invalidateAll. executeBindings reads and clears that mask under the object lock, then reloads
 * the image if either bit was set.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop as ImageTransformation
import com.ralvalix.multicam.R

class GalleryImageBindingImpl private constructor(mc: DataBindingComponent?, view: View, os: Array<Any?>) :
    ListItemGalleryImageBinding(mc, view, 0, os[1] as ImageView) {

    constructor(mc: DataBindingComponent?, view: View) :
        this(mc, view, ViewDataBinding.mapBindings(mc, view, 2, null, null))

    /**
     * Starts at -1, with all bits set, so hasPendingBindings is true before any bind has run.
     */
    var dirtyFlags = -1L

    /**
     *
     * @return true if any pending data binding requests exist, false otherwise.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // This assigns 2 instead of ORing it in, which replaces any bits already pending.
            dirtyFlags = 2L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Variable id 4 is the only one accepted; any other id changes nothing and returns false.
        val used = 4 == variableId
        if (used) {
            galleryImage = value as ThumbnailItem?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
            }
            notifyPropertyChanged(4)
            requestRebind()
        }
        return used
    }

    override fun executeBindings() {
        // The read and the reset happen under one lock, so a setVariable that arrives after this
        // point stays pending for the next pass.
        val dirtyFlags = synchronized(this) {
            val flags = this.dirtyFlags
            this.dirtyFlags = 0L
            flags
        }

        val galleryimage = galleryImage
        // After setVariable alone the flags are 1, and 1 and 3 is 1, so the image loads; the same
        // holds for 2 after invalidateAll.
        if (dirtyFlags and 3L != 0L) {
            Glide.with(imageView)
                .asDrawable()
                .transform(ImageTransformation())
                .load(galleryimage!!.uri)
                .into(imageView)
        }
    }

    val rootLayout: ConstraintLayout

    init {
        imageView.setTag(null)
        // Slot 0 of the mapped view array is the root layout; slot 1 is passed to the superclass
        // as the image view.
        rootLayout = os[0] as ConstraintLayout
        rootLayout.setTag(null)
        view.setTag(R.id.dataBinding, this)
        // Runs at the end of init so the first bind is scheduled once the tags are cleared and the
        // binding is attached to the view.
        invalidateAll()
    }
}
