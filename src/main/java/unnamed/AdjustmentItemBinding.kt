/*
 * Binds one camera adjustment to a list row. setAdjustment stores the adjustment and marks a dirty
 * bit; executeBindings later copies its active state and its title and value texts into two
 * TextViews. The dirty flags are a bitmask guarded by synchronized(this), so setters and the
 * rebind may run on different threads. Every path that changes the flags ends in requestRebind.
 */
package unnamed

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.ralvalix.multicam.R

open class AdjustmentItemBinding private constructor(
    parent: DataBindingComponent?,
    view: View,
    parents: Array<Any?>
) : ListItemAdjustmentBinding(parent, view, 0, parents[1] as TextView, parents[2] as TextView) {

    /**
     * The row's root view, taken from index 0 of the mapped views.
     */
    val rootLayout: LinearLayout

    private var mDirtyFlags: Long = -1

    /**
     * Maps three views from the layout. Index 0 is the root; indexes 1 and 2 are the two TextViews
     * handed to the parent constructor.
     */
    constructor(parent: DataBindingComponent?, view: View) :
            this(parent, view, ViewDataBinding.mapBindings(parent, view, 3, null, null))

    init {
        (nameView as? View)?.tag = null

        (valueView as? View)?.tag = null

        rootLayout = parents[0] as LinearLayout
        (rootLayout as? View)?.tag = null

        // Stores this binding on the root view under R.id.dataBinding, so the binding can be
        // looked up from the view.
        view.setTag(R.id.dataBinding, this)
        // Replaces the initial -1 with bit 2, so the first executeBindings fills both views even
        // before an adjustment is set.
        this.invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    fun setAdjustment(cameraAdjustment: CameraAdjustment?) {
        this.adjustment = cameraAdjustment
        synchronized(this) {
            // Bit 1 marks the adjustment as changed. It is ORed in so that a pending full
            // invalidation (bit 2) is not lost.
            val dirtyFlags = mDirtyFlags or 1L
            mDirtyFlags = dirtyFlags
        }
        notifyPropertyChanged(2)
        requestRebind()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, obj: Any?): Boolean {
        return when (variableId) {
            2 -> {
                setAdjustment(obj as CameraAdjustment?)
                true
            }
            else -> {
                false
            }
        }
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            else -> return false
        }
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        var enabled = false
        // Takes and clears the flags in one locked step. A setAdjustment that arrives while the
        // views are being updated sets a fresh bit and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val adjustment = this.adjustment
        // Either bit refreshes all four view properties: bit 1 from setAdjustment or bit 2 from
        // invalidateAll. For example, flags 2 & 3 = 2, which is nonzero. With a null adjustment,
        // enabled stays false and both views are disabled.
        val safeUnbox = dirtyFlags and 3L

        if (safeUnbox != 0L && adjustment != null) {
            enabled = adjustment.isActive
        }
        if (safeUnbox != 0L) {
            nameView.isEnabled = enabled
            // Runs whenever a dirty bit is set, so a null adjustment here clears
            // the text.
            this.nameView.text = adjustment?.toUiTitle(nameView.context)

            valueView.isEnabled = enabled
            val textView2 = this.valueView
            textView2.text = adjustment?.toUiValue(this.valueView.context)
        }
    }
}
