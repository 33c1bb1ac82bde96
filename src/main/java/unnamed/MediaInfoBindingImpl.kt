/*
 * Binds a DestinationListItem into a destination row: title, subtitle, image, edit label, type
 * icon and selected state. It uses the same bitmask as the gallery binding: bit 1 comes from
 * setVariable and bit 2 from invalidateAll. executeBindings takes and clears the mask under the
 * lock, reads the item's fields into locals, then writes every view whenever either bit was set.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.google.android.material.imageview.ShapeableImageView
import com.bumptech.glide.Glide
import com.ralvalix.multicam.R

class MediaInfoBindingImpl private constructor(mc: DataBindingComponent?, view: View, os: Array<Any?>) :
    ListItemStreamDestinationBinding(
        mc,
        view,
        0,
        os[3] as TextView,
        os[1] as ShapeableImageView,
        os[5] as TextView,
        os[4] as TextView,
        os[2] as ImageView
    ) {

    constructor(mc: DataBindingComponent?, view: View) :
        this(mc, view, ViewDataBinding.mapBindings(mc, view, 6, null, null))

    var dirtyFlags = -1L

    /**
     * This initializer is declared before the init block, so Kotlin assigns rootLayout before init
     * calls setTag on it.
     */
    val rootLayout: ConstraintLayout = os[0] as ConstraintLayout

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2L
        }
        requestRebind()
    }

    init {
        rootLayout.setTag(null)
        title.setTag(null)
        image.setTag(null)
        editLabel.setTag(null)
        subtitle.setTag(null)
        typeIcon.setTag(null)
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Variable id 5 is the only one accepted; any other id leaves the item and flags untouched
        // and returns false.
        val used = 5 == variableId
        if (used) {
            item = value as DestinationListItem?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
            }
            notifyPropertyChanged(5)
            requestRebind()
        }
        return used
    }

    override fun executeBindings() {
        val flags = synchronized(this) {
            val pending = dirtyFlags
            dirtyFlags = 0L
            pending
        }

        val item = this.item
        // These defaults are what the views get when the item is null: null texts, not selected,
        // not editable and resource 0.
        var title: String? = null
        var subtitle: String? = null
        var isEditable = false
        var selected = false
        var logoPath: String? = null
        var textRes = 0
        var iconRes = 0
        // With flags 2 from invalidateAll and a non-null item, 2 and 3 is 2, so the item's values
        // replace the defaults.
        if (flags and 3L != 0L && item != null) {
            title = item.title
            subtitle = item.subtitle
            isEditable = item.canEdit
            selected = item.selected
            logoPath = item.imageUrl
            textRes = item.imageRes
            iconRes = item.typeRes
        }

        // This is checked separately from the item, so a null item still pushes the defaults into
        // every view.
        if (flags and 3L != 0L) {
            rootLayout.bindSelected(selected)
            TextViewBindingAdapter.setText(this.title, title)
            this.title.bindSelected(selected)
            // The resource is set first; when a logo path is present, Glide then loads into the
            // same view and replaces it.
            this.image.setImageResource(textRes)
            // Skipped when logoPath is null, which includes a null item.
            if (!logoPath.isNullOrBlank()) {
                Glide.with(this.image)
                    .load(logoPath)
                    .placeholder(R.color.black)
                    .into(image)
            }
            // Follows the item's canEdit flag, or false when there is no item.
            editLabel.bindVisibleOrGone(isEditable)
            this.subtitle.bindSelected(selected)
            this.subtitle.bindTextOrGone(subtitle)
            // Receives 0 when the item is null, because iconRes keeps its default.
            typeIcon.bindImageResOrGone(iconRes)
        }
    }
}
