package unnamed

import android.view.View
import android.view.WindowManager
import com.ralvalix.multicam.R
import com.ralvalix.multicam.gfx.overshoulder.OverShoulderDetailFragment
import com.ralvalix.multicam.gfx.overshoulder.OverShoulderDetailViewModel
import unnamed.ProductionNavigation.ProductionCommand

/**
 * One listener type serves five buttons; actionId picks the branch and decides which of fragment
 * or viewModel must be non-null.
 */
class OverShoulderClickListener(
    private val actionId: Int,
    private val fragment: Any?,
    private val viewModel: Any?
) : View.OnClickListener {

    /**
     * An actionId outside 0 to 4 throws NullPointerException.
     */
    override fun onClick(v: View?) {
        when (actionId) {
            // Edit the over-shoulder text in a dialog
            0 -> {
                val fragment = fragment as OverShoulderDetailFragment
                // Throws if the over-shoulder LiveData has no value yet, so the dialog never opens
                // empty.
                val overShoulder = LiveDataUtils.valueOrThrow(fragment.viewModel.overShoulder)
                val dialogBinding = LayoutInputFieldBinding.inflate(fragment.layoutInflater)

                dialogBinding.inputField.filters = arrayOf(TextInputFilter())
                dialogBinding.inputField.setText(overShoulder.text)
                // Puts the cursor after the existing text so typing appends to it.
                dialogBinding.inputField.setSelection(overShoulder.text.length)

                val dialogInput = fragment.createAlertDialog(
                    R.string.gfx_add_text_hint,
                    positiveButtonRes = R.string.done,
                    onPositiveClick = OverShoulderTextConfirmListener(fragment, dialogBinding),
                    negativeButtonRes = R.string.cancel
                )

                val offset = fragment.getDimen(R.dimen.default_offset).toInt()
                // The same offset is used for left and right; top and bottom stay zero.
                dialogInput.i(dialogBinding.root, offset, 0, offset, 0)
                // Asks for the keyboard to show as soon as the dialog appears.
                dialogInput.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
                dialogInput.show()
            }
            // Remove the selected image
            1 -> {
                val fragment = fragment as OverShoulderDetailFragment
                val imageView = fragment.binding.image
                // Clears the preview first so the removed image disappears before the model
                // resets.
                imageView.setImageBitmap(null)

                val viewModel = viewModel as OverShoulderDetailViewModel
                LiveDataUtils.castAndSet(
                    viewModel.overShoulder,
                    viewModel.createDefaultOverShoulder()
                )

                // The preview is redrawn only after the default item has been set.
                viewModel.updatePreview()
            }
            // Apply the over-shoulder item
            2 -> {
                val viewModel = viewModel as OverShoulderDetailViewModel
                val sh = LiveDataUtils.valueOrThrow(viewModel.overShoulder)
                // In edit mode the change is applied asynchronously with a loading flag; otherwise
                // a new layout command is sent at once.
                if (viewModel.isEditMode) {
                    LiveDataUtils.castAndSet(viewModel.isLoading, true)

                    iw5.d0(
                        e9.s(viewModel),
                        null,
                        0,
                        OverShoulderFullscreenOpener(viewModel, sh, null),
                        3,
                        null
                    )
                } else {
                    viewModel.sendCommand(
                        ProductionCommand.AddOverShoulderLayout(
                            sh.toGfxOverShoulder(
                                viewModel.overShoulderId
                            )
                        )
                    )
                }
            }
            // Open the color picker
            3 -> {
                (fragment as OverShoulderDetailFragment).handleCommand(
                    ProductionCommand.AddOverShoulderColorPicker(0)
                )
            }
            // Cancel editing
            4 ->
                (fragment as OverShoulderDetailFragment).handleCommand(
                    ProductionCommand.CancelOverShoulder
                )
            else -> throw NullPointerException()
        }
    }
}
