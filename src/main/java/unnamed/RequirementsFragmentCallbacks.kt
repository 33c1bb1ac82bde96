/*
 * Adapts requirement list callbacks for the fragment. Item taps and retry do nothing, and each
 * checked change sends the requirement's type and new state to the fragment's view model.
 */
package unnamed

import com.ralvalix.mevo_list.presentation.environment.RequirementsFragment

class RequirementsFragmentCallbacks(
    val fragment: RequirementsFragment,
) : RequirementListAdapter.Callbacks {

    override val itemHandler: (PermissionRequirement) -> Unit = { }

    override fun getRetryAction(): (() -> Unit)? = { }

    override fun getCheckedChangeHandler(): (PermissionRequirement, Boolean) -> Unit {
        return { requirement, fix -> fragment.viewModel.updateRequirement(requirement.type, fix) }
    }
}
