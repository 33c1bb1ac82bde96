/*
 * A data binding for one input-quality list row. Setting the item marks it dirty and requests a
 * rebind, and executeBindings later pushes the item's selected flag, video info, audio info and
 * name onto the TwoLineRadioButton. All methods share one dirtyFlags bitmask, guarded by locking
 * on the binding: 0x2 marks a full invalidation and 0x1 a changed item.
 */
package unnamed

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.ralvalix.ce.common_ui.presentation.widget.TwoLineRadioButton
import com.ralvalix.multicam.R

/**
 * The layout maps one bound view, and index 0 of that mapping is the radio button handed up as
 * radioButton.
 */
open class TwoLineRadioButtonBinding(mc: DataBindingComponent?, root: View) : TwoLineRadioButtonItemBinding(
    mc, root, 0, ViewDataBinding.mapBindings(mc, root, 1, null, null)[0] as TwoLineRadioButton
) {
    /**
     * Starts with every bit set; the invalidateAll call in init then narrows it to 0x2.
     */
    private var dirtyFlags: Long = -1
    override fun invalidateAll() {
        synchronized(this) { dirtyFlags = 0x2L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) return true
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Only variable id 11 sets the item; any other id returns false and changes nothing. For
        // example, after init the flags are 0x2, setting the item ORs in 0x1 to give 0x3, and the
        // next executeBindings clears them to 0.
        if (11 == variableId) {
            item = variable as InputQualityListItem?
            synchronized(this) { dirtyFlags = dirtyFlags or 0x1L }
            notifyPropertyChanged(11)
            requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        // The flags are copied and cleared under the lock, so a change that arrives during binding
        // sets fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        var firstLargeText: String? = null
        var isSelected = false
        var secondarySubtitleTextString: String? = null
        var firstSmallText: String? = null
        val item = item
        if (dirtyFlags and 0x3L != 0L) {
            // A null item keeps the defaults, so the row shows as unselected with empty texts.
            if (item != null) {
                isSelected = item.selected
                firstLargeText = item.videoInfo
                firstSmallText = item.audioInfo
                secondarySubtitleTextString = item.name
            }
        }
        if (dirtyFlags and 0x3L != 0L) {
            radioButton.setRadioSelected(isSelected)
            radioButton.setPrimarySubtitle(firstLargeText.orEmpty())
            radioButton.setSecondarySubtitle(firstSmallText.orEmpty())
            radioButton.setTitle(secondarySubtitleTextString.orEmpty())
        }
    }

    init {
        // Clears the radio button's plain tag.
        radioButton.setTag(null)
        // Lets data binding find this binding again from the root view.
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }
}
