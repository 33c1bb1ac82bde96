/*
 * Builds the record screen: it binds the view model to the layout, wires the two recording-target
 * switches and the go-live button, and fills a divided list of camera storage rows. The view state
 * and one-shot view events are observed against the view lifecycle. Their handlers, like the click
 * and switch handlers, receive this fragment or its view model. A permission grant starts
 * recording through the view model's use case and then dispatches ConfirmAction.
 */
package com.ralvalix.ce.golive.presentation.record

import android.os.Bundle
import android.view.View

import com.ralvalix.ce.common_ui.presentation.BaseFragment
import com.ralvalix.multicam.R

import unnamed.CameraStorageAdapter
import unnamed.CameraStorageHandler
import unnamed.CheckedChangeHandler
import unnamed.ClickHandler
import unnamed.FragmentRecordBinding
import unnamed.ListDividerDecoration
import unnamed.BackupQualityWarningHandler
import unnamed.ViewStateObserver
import unnamed.observeEvent
import unnamed.observeNonNull
import unnamed.onIoToMain
import unnamed.setupToolbar
import unnamed.showStoragePermissionsDeniedDialog
import unnamed.subscribeSafe
import unnamed.ConfirmAction

class RecordFragment : BaseFragment<RecordViewModel, FragmentRecordBinding>(RecordViewModel::class) {

    override val layoutId: Int = R.layout.fragment_record

    /**
     * Assigned in setupCameraStorageList during onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cameraStorageListAdapter: CameraStorageAdapter

    override fun onDestroyView() {
        // Runs before super so the list drops its adapter while binding is still read here, ahead
        // of the base class's own teardown.
        binding.camerasListView.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(titleRes = R.string.record)
        binding.viewModel = viewModel
        // LiveData delivers only once the view lifecycle is STARTED, which comes after
        // onViewCreated, so the adapter set up two lines below exists before the first state
        // arrives.
        observeStates()
        setupListeners()
        setupCameraStorageList()
    }

    override fun onPermissionsGranted(requestCode: Int) {
        // requestCode is not checked, so a grant for any request starts recording and confirms.
        viewModel.startRecordUseCase.startRecording().onIoToMain().subscribeSafe()
        viewModel.dispatch(ConfirmAction)
    }

    override fun onPermissionsDenied(requestCode: Int) {
        // Any denial, whatever its request code, shows the same dialog.
        showStoragePermissionsDeniedDialog()
    }

    private fun setupListeners() {
        with(binding) {
            // The index selects which recording target the switch updates
            recordToPhoneSwitch.setOnCheckedChangeListener(CheckedChangeHandler(0, this@RecordFragment.viewModel))
            goLiveButton.setOnClickListener(ClickHandler(this@RecordFragment))
            // Index 1 targets the SD card, against 0 for the phone switch above.
            recordToSdSwitch.setOnCheckedChangeListener(CheckedChangeHandler(1, this@RecordFragment.viewModel))
        }
    }

    private fun setupCameraStorageList() {
        cameraStorageListAdapter = CameraStorageAdapter(CameraStorageHandler(this))

        binding.camerasListView.addItemDecoration(
            ListDividerDecoration(
                context = requireContext(),
                drawableRes = R.drawable.shape_divider_with_padding_dark
            )
        )

        binding.camerasListView.adapter = cameraStorageListAdapter
    }

    private fun observeStates() {
        with(viewModel) {
            // Only non-null states reach the observer.
            viewState.observeNonNull(viewLifecycleOwner, ViewStateObserver(this@RecordFragment))
            // Events arrive wrapped in ResultWrapper and go to the backup-quality warning handler.
            viewEvents.observeEvent(viewLifecycleOwner, BackupQualityWarningHandler(this@RecordFragment))
        }
    }

    companion object {
        const val initialFlag: Int = 0
    }
}
