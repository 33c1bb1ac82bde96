/*
 * Shows a checklist of what the screen needs (location access and Bluetooth) and lets the user
 * switch each item on. The view model's state drives the list. User toggles go through the adapter
 * callbacks into the view model, which may send a RequestPermissionEvent back here. The fragment
 * answers that event by asking for the location permission under request code 1 or by checking
 * location services. The permission result then either resets the location choice or re-checks the
 * device and refreshes the view model.
 */
package com.ralvalix.mevo_list.presentation.environment

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import com.ralvalix.ce.common_ui.presentation.BaseFragment
import com.ralvalix.multicam.R
import unnamed.DestinationListConfig
import androidx.appcompat.app.AlertDialog.Builder as DialogBuilder
import unnamed.PermissionRequirement.RequirementType
import unnamed.ProductionAction
import unnamed.RequirementListAdapter
import unnamed.RequirementsFragmentCallbacks as RequirementsAdapterListener
import unnamed.RequirementsFragmentBinding
import unnamed.SpacingItemDecoration2
import unnamed.arePermissionsGranted
import unnamed.isLocationEnabled
import unnamed.observeEvent
import unnamed.observeNonNull
import unnamed.setupToolbar
import unnamed.showAlertDialog

class RequirementsFragment : BaseFragment<RequirementsViewModel, RequirementsFragmentBinding>(RequirementsViewModel::class) {

    override val layoutId: Int = R.layout.fragment_requirements

    private lateinit var adapter: RequirementListAdapter

    companion object {
        const val INITIAL_POSITION = 0
    }

    /**
     * Runs when a permission request is refused. Only request code 1, the location request started
     * from the event observer below, is handled.
     */
    override fun onPermissionsDenied(requestCode: Int) {
        when (requestCode) {
            // location permission request
            1 -> {
                // Sets the location toggle back to off before the explanation dialog appears, so
                // the list does not show a choice that was refused.
                viewModel.updateRequirement(RequirementType.LOCATION, false)
                DialogBuilder(requireContext(), 0).apply {
                    setTitle(R.string.permission_denied_title)
                    setMessage(R.string.permission_required_location_description)
                    setPositiveButton(R.string.ok, null)
                }.show()
            }
        }
    }

    /**
     * Once the permission is granted, the location services setting can still be off, so that is
     * checked next.
     */
    override fun onPermissionsGranted(requestCode: Int) {
        when (requestCode) {
            // location permission request
            1 -> ensureLocationEnabled()
        }
    }

    /**
     * The permission alone does not satisfy the requirement: the view model also needs location
     * services switched on.
     */
    fun ensureLocationEnabled() {
        // If location services are off, a dialog offers to open the system location settings.
        // Choosing cancel or dismissing the dialog sets the location choice back to false.
        if (!requireContext().isLocationEnabled) {
            showAlertDialog(
                R.string.enable_location_title,
                R.string.enable_location_message,
                positiveButtonRes = R.string.open_settings,
                positiveAction = {
                    requireActivity().startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }, negativeButtonRes = R.string.cancel,
                negativeAction = {
                    viewModel.updateRequirement(RequirementType.LOCATION, false)
                },
                onCancel = {
                    viewModel.updateRequirement(RequirementType.LOCATION, false)
                }
            )
        } else {
            // Both conditions hold, so the view model re-reads the real device state.
            viewModel.refresh()
        }
    }

    override fun onDestroyView() {
        // Clears the adapter before the view is destroyed, so the RecyclerView stops holding it
        // after the view is gone.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Refreshing here picks up changes the user made in system settings while this screen was
        // in the background.
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(titleRes = R.string.permission)
        binding.viewModel = viewModel
        // Taps on list items go through this callback object, which holds this fragment.
        adapter = RequirementListAdapter(RequirementsAdapterListener(this))
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration2(
                resources.getDimensionPixelSize(R.dimen.default_offset),
                resources.getDimensionPixelSize(R.dimen.default_offset),
                resources.getDimensionPixelSize(R.dimen.camera_list_top_bottom_divider),
                resources.getDimensionPixelSize(R.dimen.camera_list_top_bottom_divider)
            )
        )
        binding.recyclerView.adapter = adapter
        // Each new view state replaces the whole list of requirements.
        viewModel.state.observeNonNull(viewLifecycleOwner) { state ->
            adapter.setNetworkState(DestinationListConfig(false))
            adapter.setItems(state.requirements)
        }
        viewModel.events.observeEvent(viewLifecycleOwner) { event ->
            when (event) {
                is RequirementsViewModel.RequirementEvent.RequestPermissionEvent -> {
                    // If any of the three permissions is missing, the system prompt is shown, and
                    // its result arrives in onPermissionsGranted or onPermissionsDenied.
                    if (!arePermissionsGranted(
                            Manifest.permission.BLUETOOTH,
                            Manifest.permission.BLUETOOTH_ADMIN,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        )
                    ) {
                        requestPermissions(
                            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                            1
                        )
                    } else {
                        ensureLocationEnabled()
                    }
                }
                is RequirementsViewModel.RequirementEvent.NavigateToSettingsEvent -> {
                    viewModel.dispatch(ProductionAction.ProductionCommand.DismissDialog)
                }
            }
        }
    }
}
