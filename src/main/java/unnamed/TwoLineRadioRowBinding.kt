/*
 * Shared binding for radio-option rows. setVariable stores the item under id 11, sets dirty bit
 * 0x1 and requests a rebind. executeBindings then clears the flags and hands the item to the
 * subclass's show.
 */
package unnamed

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.ralvalix.ce.common_ui.presentation.widget.TwoLineRadioButton
import com.ralvalix.multicam.R

/**
 * A list row of one TwoLineRadioButton bound to an item (variable 11); [show] puts the item on the button.
 */
abstract class TwoLineRadioRowBinding<T : Any>(mc: DataBindingComponent?, root: View) : ViewDataBinding(mc, root, 0) {

    val radioButton = ViewDataBinding.mapBindings(mc, root, 1, null, null)[0] as TwoLineRadioButton
    var item: T? = null
    /**
     * The -1 never survives construction: the init block below runs after this initializer and
     * invalidateAll replaces it with 0x2.
     */
    private var dirtyFlags: Long = -1

    protected abstract fun show(item: T?)

    override fun invalidateAll() {
        synchronized(this) { dirtyFlags = 0x2L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirtyFlags != 0L }

    @Suppress("UNCHECKED_CAST")
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (11 != variableId) return false
        item = variable as T?
        synchronized(this) { dirtyFlags = dirtyFlags or 0x1L }
        notifyPropertyChanged(11)
        requestRebind()
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        synchronized(this) { dirtyFlags = 0 }
        show(item)
    }

    /**
     * This runs after the property initializers above, so radioButton is already mapped when its
     * tag is cleared and the first full pass is scheduled.
     */
    init {
        radioButton.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }
}
