/*
 * Shows a firmware changelog for the device whose serial number arrives in the navigation
 * arguments, and reports the user's choice back to the screen below. The arguments supply both the
 * view model's Koin parameters and the result objects. When the view model emits an event, the
 * event is mapped to a result and stored in the previous back stack entry's saved state. The
 * dialog is then dismissed and, if the activity owns an event bus, a closed event is posted.
 */
package com.ralvalix.ce.common_ui.presentation.update_fw

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.navigation.fragment.findNavController
import com.ralvalix.ce.common_ui.presentation.dialog.BaseDialogFragment
import com.ralvalix.multicam.R
import kotlin.math.min
import androidx.navigation.NavArgsLazy as ArgsLazy
import unnamed.ConnectionRequest
import unnamed.DialogClosedEvent
import unnamed.DialogFirmwareChangelogBinding
import unnamed.EventBusOwner
import unnamed.FirmwareChangelogDialogArgs
import unnamed.FirmwareChangelogResult
import org.koin.core.parameter.parametersOf as argumentsOf
import unnamed.getDimenPx
import unnamed.observeNonNull
import org.koin.androidx.viewmodel.ext.android.viewModel as viewModelLazy

class FirmwareChangelogDialog : BaseDialogFragment<FirmwareChangelogViewModel, DialogFirmwareChangelogBinding>(
    FirmwareChangelogViewModel::class
) {
    /**
     * Setting a layout makes the base class inflate binding, which onViewCreated needs.
     */
    override val layoutResId = R.layout.dialog_firmware_changelog

    val viewModelArgs by ArgsLazy(FirmwareChangelogDialogArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    /**
     * Passes the arguments as Koin parameters in the same order as the view model's first four
     * constructor parameters.
     */
    private val changelogViewModel by viewModelLazy(clazz = viewModelClass) {
        argumentsOf(
            viewModelArgs.serialNumber,
            viewModelArgs.currentFwVersion,
            viewModelArgs.latestFwVersion,
            viewModelArgs.isForce
        )
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return
        val maxWidth = getDimenPx(R.dimen.changelog_dialog_max_width)
        val context = requireContext()

        val size =
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.run {
                Point().also { getRealSize(it) }
            }
        // The width is 90% of the full display width, capped by the dimension: a 1080 px display
        // gives 972, which is cut to 800 if the cap is 800.
        val dialogWidth =
            min(Rect(0, 0, size.x, size.y).width() * 0.9, maxWidth.toDouble()).toInt()

        window.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.setViewModel(changelogViewModel)

        val notNowButtotText = if (viewModelArgs.isForce) R.string.cancel else R.string.not_now
        binding.notNowButton.setText(notNowButtotText)

        changelogViewModel.events.observeNonNull(viewLifecycleOwner) {
            // Connect and Update carry the serial number; any event other than the three listed
            // becomes Dismiss.
            val result = when (it) {
                is ConnectionRequest.Connect -> FirmwareChangelogResult.Connect(viewModelArgs.serialNumber)
                is ConnectionRequest.Update -> FirmwareChangelogResult.Update(viewModelArgs.serialNumber)
                is ConnectionRequest.CloseRequest -> FirmwareChangelogResult.Close
                else -> FirmwareChangelogResult.Dismiss(viewModelArgs.serialNumber)
            }

            // With no entry below this one, the result is dropped, but the dialog still closes.
            findNavController()
                .previousBackStackEntry
                ?.savedStateHandle
                ?.set("firmwareChangeLogResult", result)
            // The dialog closes with its result; the previous screen reads it when it resumes.
            dismiss()

            if (requireActivity() is EventBusOwner) {
                (requireActivity() as EventBusOwner).eventBus().post(DialogClosedEvent)
            }
        }
    }

    companion object {
        const val PLACEHOLDER_ID = 0
    }
}
