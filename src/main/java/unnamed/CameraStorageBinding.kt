/*
 * Binds one camera storage row: the views that mapBindings finds are handed to the base class by
 * index, and the item is stored in mItem. setVariable and invalidateAll mark bits in dirtyFlags
 * and request a rebind. executeBindings then takes and clears those bits under the same lock, and
 * writes the name, the formatted free space and its visibility from the item.
 */
package unnamed

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.ralvalix.multicam.R

/**
 * Binding of list_item_camera_storage (the go-live mapper's class for it): variable 3 is the row's
 * CameraStorageListItem; the available time is bound by the adapter's holder.
 */
class CameraStorageBinding private constructor(
    component: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ListItemCameraStorageBinding(
    component, root, 0,
    bindings[3] as TextView,
    bindings[1] as TextView,
    bindings[2] as TextView,
    bindings[0] as LinearLayout
) {
    /**
     * Bit 0x1 means the item changed and bit 0x2 means a full rebind; init's invalidateAll
     * replaces the starting -1 with 0x2.
     */
    private var dirtyFlags: Long = -1L

    /**
     * Slot 3 of the four-slot array is availableTimeValue, as sViewsWithIds maps it.
     */
    constructor(component: DataBindingComponent?, root: View) :
            this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, sViewsWithIds))

    init {
        cameraName.setTag(null)
        freeSpaceValue.setTag(null)
        itemContainer.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) { dirtyFlags = 0x2L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirtyFlags != 0L }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != 3) return false
        mItem = variable as CameraStorageListItem?
        synchronized(this) { dirtyFlags = dirtyFlags or 0x1L }
        notifyPropertyChanged(3)
        requestRebind()
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        // Reading and clearing under the lock means a setVariable during binding leaves its bit
        // for the next pass.
        val flags = synchronized(this) { dirtyFlags.also { dirtyFlags = 0L } }
        val item = mItem
        // For example, after setVariable on a fresh binding the flags are 0x3, so the row binds;
        // with a null item no view is written.
        if (flags and 0x3L != 0L && item != null) {
            cameraName.text = item.name
            freeSpaceValue.bindFreeSpaceFormatted(item.storageInfo)
            freeSpaceValue.bindVisibleOrGone(item.storageInfoVisible)
        }
    }

    companion object {
        /**
         * Puts availableTimeValue at index 3, which the constructor passes as the first TextView.
         */
        private val sViewsWithIds = SparseIntArray().apply { put(R.id.availableTimeValue, 3) }
    }
}
