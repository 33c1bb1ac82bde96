/*
 * Binds one GoLiveStats to a list-item row made of an icon, a label and a value text. setVariable
 * stores the stats and sets dirty bit 1, and invalidateAll sets bit 2; both request a rebind.
 * executeBindings then reads and clears the flags under the lock. When either low bit is set, it
 * picks the icon and formats the value by the stats type's ordinal, and sets the label from the
 * type's toString.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.ralvalix.multicam.R
import java.io.File

/**
 * The bindings array comes from mapBindings. Index 0 is the root layout, 1 the label, 2 the value
 * text and 3 the icon, so the casts depend on that layout order.
 */
open class GoLiveStatsBinding private constructor(
    _bindingComponent: DataBindingComponent?,
    _root: View,
    bindings: Array<Any?>,
) : ListItemGoLiveStatsBinding(_bindingComponent, _root, 0,
    bindings[3] as ImageView,
    bindings[1] as TextView) {
    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true until the first
     * executeBindings clears the flags.
     */
    var mDirtyFlags = -1L

    val container: RelativeLayout = bindings[0] as RelativeLayout

    val valueText: TextView = bindings[2] as TextView

    /**
     * Four is the number of views collected from the layout into the bindings array.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null),
    )

    init {
        iconView.tag = null
        container.tag = null
        valueText.tag = null
        labelView.tag = null
        // Registering this object under the dataBinding tag lets the framework find the binding
        // from its root view.
        _root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun hasPendingBindings() = synchronized(this) {
        mDirtyFlags != 0L
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Value 2 marks everything dirty, and the 0x3 mask in executeBindings picks this up
            // just like a stats change.
            mDirtyFlags = 2
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            // binding id of the stats variable
            17 -> {
                this.stats = variable as GoLiveStats?
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 1
                }
                notifyPropertyChanged(17)
                requestRebind()
            }
            else -> variableSet = false
        }
        return variableSet
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            // Copying and then zeroing the flags under the lock means changes made during binding
            // set fresh bits and cause another pass.
            mDirtyFlags = 0
        }
        val stats = this.stats
        var statsTypeString: String? = null
        if (dirtyFlags and 0x3L != 0L) {
            val statsType = stats?.type
            if (statsType != null) {
                statsTypeString = statsType.toString()
            }
        }
        if (dirtyFlags and 0x3L != 0L) {
            // Ordinals 0 and 1 share the clock icon, while 2, 4 and 5 share the cpu icon.
            val iconRes = when (stats!!.type.ordinal) {
                0, 1 -> R.drawable.ic_clock
                2 -> R.drawable.ic_cpu
                3 -> R.drawable.ic_sd_card
                4, 5 -> R.drawable.ic_cpu
                else -> throw NoWhenBranchMatchedException()
            }
            iconView.setImageResource(iconRes)
            val valueString = when (stats.type.ordinal) {
                0, 1 -> {
                    // value holds two numbers separated by the file separator
                    val separator = File.separator
                    // For example, "3/2500.0" splits into "3" and "2500.0", and the result is "3 /
                    // " followed by formatBitrate applied to 2500.0.
                    val parts = (stats.value as String).split(separator)
                    val builder = StringBuilder()
                    builder.append(parts[0], " ", separator, " ")
                    builder.append(formatBitrate(valueText.context,
                        parts[1].toDouble())).toString()
                }
                2 -> formatBitrate(valueText.context, stats.value as Double)
                3 -> stats.value as String
                4 -> (stats.value as Int).toString()
                // For example, an Int value of 42 is shown as "42%".
                5 -> "" + (stats.value as Int) + "%"
                else -> throw NoWhenBranchMatchedException()
            }
            valueText.text = valueString
            // The label shows the type's toString, or null if the stats or its type is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(labelView, statsTypeString)
        }
    }
}
