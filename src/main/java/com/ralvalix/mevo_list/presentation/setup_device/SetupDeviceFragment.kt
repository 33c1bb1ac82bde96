/*
 * Shows the device setup screen and turns the view model's navigation events into UI actions. The
 * view model is built by Koin from this screen's navigation arguments, so those arguments must be
 * readable by the time the view model is first touched. A MoveOn event writes the camera ids into
 * the saved state of the camera list's back-stack entry under "connectTo" and then confirms
 * through the view model. A RequestWifiPassword event builds and shows an alert dialog with a
 * password input for the target network.
 */
package com.ralvalix.mevo_list.presentation.setup_device

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.ralvalix.ce.common_ui.presentation.BaseFragment
import com.ralvalix.multicam.R
import unnamed.BlockRunner
import unnamed.ConfirmAction
import unnamed.DialogCancelAction2 as DialogCancelAction
import unnamed.DialogRequestWifiPasswordBinding
import unnamed.FragmentSetupDeviceBinding
import unnamed.InputDialogConfirmListener
import unnamed.Logger
import androidx.navigation.NavArgsLazy
import unnamed.NoOpUnitFunction
import unnamed.PasswordDialogCallback
import unnamed.SetupDeviceFragmentArgs
import unnamed.createAlertDialog
import unnamed.observeEvent
import org.koin.core.parameter.parametersOf
import unnamed.setupToolbar
import unnamed.showKeyboard
import org.koin.androidx.viewmodel.ext.android.viewModel

class SetupDeviceFragment :
        BaseFragment<SetupDeviceViewModel, FragmentSetupDeviceBinding>(
                SetupDeviceViewModel::class
        ) {
    override val layoutId: Int
        get() = R.layout.fragment_setup_device

    /**
     * Resolved on first access, so the arguments bundle must already be attached; a missing bundle
     * throws rather than falling back to defaults.
     */
    private val args: SetupDeviceFragmentArgs by NavArgsLazy(SetupDeviceFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    /**
     * The four values are passed in the same order as the view model's first four constructor
     * parameters, with mevoIds turned into a List; the remaining constructor dependencies are left
     * to the Koin definition.
     */
    override val viewModel: SetupDeviceViewModel by viewModel(clazz = viewModelClass) {
        parametersOf(args.ssid, args.security, args.password, args.mevoIds.toList())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(titleRes = R.string.setup_mevo)
        binding.viewModel = viewModel

        // Tied to viewLifecycleOwner, so events are handled only while this fragment's view
        // exists.
        viewModel.navigation.observeEvent(viewLifecycleOwner) { event ->
            when (event) {
                is SetupDeviceViewModel.NavigationEvent.MoveOn -> {
                    // getBackStackEntry throws IllegalArgumentException when cameraListFragment is
                    // not on the back stack; catching it lets the confirm step below still run.
                    try {
                        findNavController()
                                .getBackStackEntry(R.id.cameraListFragment)
                                .savedStateHandle.set("connectTo",
                                        event.mevoIds)
                    } catch (e: IllegalArgumentException) {
                        Logger.warn("Failed to set navigation result. Entry not found.")
                    }

                    // Dispatched whether or not the result was stored on the back-stack entry.
                    viewModel.dispatch(ConfirmAction)
                }

                is SetupDeviceViewModel.NavigationEvent.RequestWifiPassword -> {
                    val ssid = event.ssid
                    val listener = PasswordDialogCallback(this)
                    val onCancel = NoOpUnitFunction
                    // One binding serves both the dialog's content view and the confirm listener,
                    // so the listener reads from the same input the user types into.
                    val passwordBinding =
                            DialogRequestWifiPasswordBinding.inflate(layoutInflater)
                    val builder = createAlertDialog(
                            message = getString(R.string.enter_password_for,
                                    ssid), positiveButtonRes = R.string.join,
                            positiveAction = InputDialogConfirmListener(listener, passwordBinding),
                            negativeButtonRes = R.string.cancel,
                            negativeAction = DialogCancelAction,
                            onCancel = BlockRunner(onCancel),
                    )
                    builder.setView(passwordBinding.root)
                    val editText = passwordBinding.inputEditText
                    // The keyboard is requested for the input before the dialog is shown.
                    editText.showKeyboard()

                    builder.show()
                    autoClosable(builder)
                }
            }
        }
    }
}
