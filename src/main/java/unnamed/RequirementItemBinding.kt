/*
 * Data binding for a permission requirement list item, which shows a PermissionRequirement as a
 * description, an icon and a labelled toggle. setVariable or setRequirement stores the
 * requirement, sets a dirty bit and requests a rebind. executeBindings later takes and clears the
 * dirty bits under a lock and, if either of the two low bits is set, fills the views according to
 * the requirement type. Location and Bluetooth have their own strings and icons; any other type
 * gets empty text and no icon.
 */
package unnamed

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.switchmaterial.SwitchMaterial
import com.ralvalix.multicam.R
import unnamed.PermissionRequirement.RequirementType as PermissionRequirementType

open class RequirementItemBinding private constructor(
    mc: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : ListItemRequirementBinding(
    mc,
    view,
    0,
    bindings[3] as TextView,
    bindings[2] as ImageView,
    bindings[4] as Guideline,
    bindings[1] as SwitchMaterial
) {
    /**
     * Bit mask of pending changes: 1 means the requirement changed and 2 means invalidate all. It
     * starts at -1, so every bit is dirty until the first bind.
     */
    private var dirtyFlags = -1L

    /**
     * Root view at index 0 of the mapped bindings; indices 1 to 4 supply the views passed to the
     * superclass.
     */
    private val rootLayout: ConstraintLayout = bindings[0] as ConstraintLayout

    /**
     * Maps five views from the layout, with the guideline found by id through sViewsWithIds.
     */
    constructor(mc: DataBindingComponent?, view: View) :
        this(mc, view, ViewDataBinding.mapBindings(mc, view, 5, null, sViewsWithIds))

    /**
     * Clears the tags on the bound views, attaches this binding to the root view and schedules a
     * full first bind.
     */
    init {
        description.tag = null
        icon.tag = null
        rootLayout.tag = null
        toggle.tag = null
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun executeBindings() {
        // Takes a snapshot and resets it under the lock, so a change made while binding sets a new
        // dirty bit instead of being lost.
        val dirtyFlags = synchronized(this) {
            val flags = this.dirtyFlags
            this.dirtyFlags = 0L
            flags
        }
        val requirement = mRequirement
        // isGranted falls back to false when no requirement is set.
        val isGranted =
            if (dirtyFlags and 3L != 0L && requirement != null) requirement.userChoice else false
        // Mask 3 covers both bits. A requirement must be set before any bind runs, because the !!
        // below throws on null.
        if (dirtyFlags and 3L != 0L) {
            val desc = when (requirement!!.type) {
                PermissionRequirementType.LOCATION -> {
                    description.resources.getString(R.string.allow_access_to_location_description)
                }

                PermissionRequirementType.BLUETOOTH -> {
                    description.resources.getString(R.string.allow_access_to_bluetooth_description)
                }

                else -> ""
            }
            description.text = desc

            val iconRes = when (requirement.type) {
                PermissionRequirementType.LOCATION -> {
                    R.drawable.ic_location
                }

                PermissionRequirementType.BLUETOOTH -> {
                    R.drawable.ic_bluetooth
                }

                else -> 0
            }
            // A value of 0 means no icon, so the image is cleared instead of loading a resource.
            if (iconRes != 0) {
                icon.setImageResource(iconRes)
            } else {
                icon.setImageBitmap(null)
            }

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(toggle, isGranted)
            val text = when (requirement.type) {
                PermissionRequirementType.LOCATION -> {
                    toggle.resources.getString(R.string.allow_access_to_location)
                }

                PermissionRequirementType.BLUETOOTH -> {
                    toggle.resources.getString(R.string.allow_access_to_bluetooth)
                }

                else -> ""
            }
            toggle.text = text
        }
    }

    /**
     * Sets only the full-rebind bit, replacing any pending requirement bit; both fall inside the
     * mask 3 checked in executeBindings.
     */
    override fun invalidateAll() {
        synchronized(this) { dirtyFlags = 2L }
        requestRebind()
    }

    /**
     * Stays true while any dirty bit remains, that is, until executeBindings has run.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) { if (dirtyFlags != 0L) return true }
        return false
    }

    /**
     * Returns false for any id other than 12, telling the caller the variable does not belong to
     * this binding.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // 12 is the binding id of the requirement variable
        if (12 == variableId) {
            setRequirement(variable as PermissionRequirement?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * The field is set before the dirty bit, so the next bind reads the new value. Listeners are
     * then notified for id 12, and after that a rebind is requested.
     */
    private fun setRequirement(requirement: PermissionRequirement?) {
        mRequirement = requirement
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1L
        }
        notifyPropertyChanged(12)
        requestRebind()
    }

    /**
     * No observable fields are tracked, so a field change never triggers a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    companion object {
        /**
         * Only the guideline is looked up by id, at binding index 4.
         */
        private val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.offsetGuideline, 4)
        }
    }
}
