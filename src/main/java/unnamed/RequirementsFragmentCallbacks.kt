package unnamed

import com.ralvalix.mevo_list.presentation.environment.RequirementsFragment

class RequirementsFragmentCallbacks(
    val fragment: RequirementsFragment,
) : RequirementListAdapter.Callbacks {

    override fun requirementCallback(): (PermissionRequirement) -> Unit = { }

    override fun actionCallback(): () -> Unit = { }

    override fun requirementStateCallback(): (PermissionRequirement, Boolean) -> Unit {
        // Each toggle is forwarded to the fragment's view model, so the fragment must have vm
        // ready before the adapter reports a change.
        return { requirement, fix -> fragment.vm.updateRequirement(requirement, fix) }
    }
}
