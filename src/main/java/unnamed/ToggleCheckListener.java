/*
 * Forwards a switch's new checked state, boxed as Boolean, to the list's checked-change handler
 * together with the PermissionRequirement item bound at construction.
 */
package unnamed;

import android.widget.CompoundButton;

public final class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final BindingListAdapter.ItemHandlers handler;
    public final PermissionRequirement item;

    public ToggleCheckListener(BindingListAdapter.ItemHandlers itemHandlers, PermissionRequirement permissionRequirement) {
        this.handler = itemHandlers;
        this.item = permissionRequirement;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        BindingListAdapter.ItemHandlers itemHandlers = this.handler;
        // Handlers that are not RequirementListAdapter.Callbacks ignore the toggle without error.
        if (itemHandlers instanceof RequirementListAdapter.Callbacks) {
            ((RequirementListAdapter.Callbacks) itemHandlers).getCheckedChangeHandler().invoke(this.item, Boolean.valueOf(z));
        }
    }
}
