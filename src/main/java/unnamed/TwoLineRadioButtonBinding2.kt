package unnamed

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.ralvalix.ce.common_ui.presentation.widget.TwoLineRadioButton
import com.ralvalix.multicam.R

/**
 * Binding of list_item_quality: one TwoLineRadioButton row bound to a capture quality option (variable 11).
 */
class TwoLineRadioButtonBinding2(mc: DataBindingComponent?, root: View) : ViewDataBinding(mc, root, 0) {

    val radioButton = ViewDataBinding.mapBindings(mc, root, 1, null, null)[0] as TwoLineRadioButton
    var item: BitrateOption? = null
    private var dirtyFlags: Long = -1

    override fun invalidateAll() {
        synchronized(this) { dirtyFlags = 0x2L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirtyFlags != 0L }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (11 != variableId) return false
        item = variable as BitrateOption?
        synchronized(this) { dirtyFlags = dirtyFlags or 0x1L }
        notifyPropertyChanged(11)
        requestRebind()
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        synchronized(this) { dirtyFlags = 0 }
        val item = item
        radioButton.setRadioSelected(item?.isSelected ?: false)
        radioButton.setTitle(item?.title.orEmpty())
        radioButton.setPrimarySubtitle(item?.videoBitrate.orEmpty())
        radioButton.setSecondarySubtitle(item?.audioBitrate.orEmpty())
    }

    init {
        radioButton.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }
}
