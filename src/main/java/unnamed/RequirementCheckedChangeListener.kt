package unnamed

import android.widget.CompoundButton

/**
 * Hands a requirement row's toggle to the adapter's callbacks with the row's requirement.
 */
class RequirementCheckedChangeListener(
    private val handlers: BindingListAdapter.ItemHandlers<PermissionRequirement>?,
    private val requirement: PermissionRequirement
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        (handlers as? RequirementListAdapter.Callbacks)?.getCheckedChangeHandler()?.invoke(requirement, isChecked)
    }
}
