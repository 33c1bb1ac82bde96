/*
 * A data binding for one platform row. It maps three views, keeps the bound StreamPlatformItem and
 * copies the item's icon, name and selected state onto the views when bindings run. Dirty bits
 * track pending work: bit 1 means the item changed, bit 2 means a full rebind. executeBindings
 * clears both bits and applies the item if either was set.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.ralvalix.multicam.R

/**
 * Binding of list_item_stream_platform, one platform of the stream screen (icon and name; the
 * chosen one is shown selected). Variable 10 is the item (RtmpPlatformAdapter's variable id).
 */
class StreamPlatformBinding private constructor(mc: DataBindingComponent?, view: View, os: Array<Any?>) :
    ViewDataBinding(mc, view, 0) {

    /**
     * mapBindings walks the view tree and fills a three-slot array. The fields below read the root
     * layout, the icon and the name from that array by index.
     */
    constructor(mc: DataBindingComponent?, view: View) :
        this(mc, view, ViewDataBinding.mapBindings(mc, view, 3, null, null))

    var dirtyFlags = -1L

    val rootLayout: LinearLayout = os[0] as LinearLayout

    val icon: ImageView = os[1] as ImageView

    val name: TextView = os[2] as TextView

    var item: StreamPlatformItem? = null

    /**
     * The tags used while mapping are cleared. The root is then tagged with this binding so the
     * binding can be found from the view.
     */
    init {
        rootLayout.setTag(null)
        icon.setTag(null)
        name.setTag(null)
        view.setTag(R.id.dataBinding, this)
        // Sets the full-rebind bit so the first bind pass applies the item.
        invalidateAll()
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirtyFlags != 0L }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Only variable id 10 is accepted. Any other id returns false and leaves the item and the
        // dirty bits unchanged.
        val used = 10 == variableId
        if (used) {
            item = value as StreamPlatformItem?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
            }
            notifyPropertyChanged(10)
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
        // 3 covers both bits, so either a new item or invalidateAll triggers this. With a null
        // item nothing is written, and the views keep their earlier values.
        if (flags and 3L != 0L && item != null) {
            icon.setImageResource(item.iconRes)
            name.setText(item.nameRes)
            rootLayout.isSelected = item.selected
        }
    }
}
