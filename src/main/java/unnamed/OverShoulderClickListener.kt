/*
 * Handles clicks in the over-shoulder graphics editor according to a fixed action id: 0 opens a
 * text-editing dialog, 1 clears the chosen image, 2 applies the item, and 3 and 4 dispatch
 * color-picker and cancel commands. The fragment and view model are untyped and cast inside each
 * branch, so each id needs the matching object passed in or the click fails the cast. Any other id
 * throws.
 */
package unnamed

import android.view.View
import android.view.WindowManager
import com.ralvalix.multicam.R
import com.ralvalix.multicam.gfx.overshoulder.OverShoulderDetailFragment
import com.ralvalix.multicam.gfx.overshoulder.OverShoulderDetailViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import unnamed.ProductionAction.ProductionCommand

class OverShoulderClickListener(
    private val actionId: Int,
    private val fragment: Any?,
    private val viewModel: Any?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (actionId) {
            // Edit the over-shoulder text in a dialog
            0 -> {
                val fragment = fragment as OverShoulderDetailFragment
                val overShoulder = fragment.viewModel.viewState.valueOrThrow()
                val dialogBinding = LayoutInputFieldBinding.inflate(fragment.layoutInflater)

                // Assigning the array replaces any filters the field already had.
                dialogBinding.inputField.filters = arrayOf(EmojiRemovingFilter())
                dialogBinding.inputField.setText(overShoulder.text)
                // Puts the cursor after the last character, so five characters of text select
                // index 5.
                dialogBinding.inputField.setSelection(overShoulder.text.length)

                // The done listener gets the same binding, so it reads whatever the user typed
                // into the field.
                val dialogInput = fragment.requireContext().createAlertDialog(
                    R.string.gfx_add_text_hint,
                    positiveRes = R.string.done,
                    positiveListener = OverShoulderTextConfirmListener(fragment, dialogBinding),
                    negativeRes = R.string.cancel
                )

                // The dialog view is inset by the default offset on the left and right only, and
                // toInt drops fractional pixels.
                val offset = fragment.getDimen(R.dimen.default_offset).toInt()
                dialogInput.setView(dialogBinding.root, offset, 0, offset, 0)
                // Set before show so the keyboard opens as soon as the dialog window appears.
                dialogInput.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
                dialogInput.show()
            }
            // Remove the selected image
            1 -> {
                val fragment = fragment as OverShoulderDetailFragment
                val imageView = fragment.binding.gfxPreviewView
                // The preview is cleared at once, before the view model state changes.
                imageView.setImageBitmap(null)

                val viewModel = viewModel as OverShoulderDetailViewModel
                // Rebuilds the state keeping only fullScreen, so every other field returns to its
                // LiveState default.
                viewModel.updateViewState { LiveState(fullScreen = it.fullScreen) }

                viewModel.refresh()
            }
            // Apply the over-shoulder item
            2 -> {
                val viewModel = viewModel as OverShoulderDetailViewModel
                val sh = viewModel.viewState.valueOrThrow()
                // Full-screen items take an async path: loading is raised, then the opener runs in
                // viewModelScope, which cancels it along with the view model. Otherwise the layout
                // is dispatched at once, tagged with gfxId.
                if (sh.fullScreen) {
                    viewModel.loading.castAndSet(true)

                    viewModel.viewModelScope.launch { OverShoulderFullscreenOpener(viewModel, sh).open() }
                } else {
                    viewModel.dispatch(
                        ProductionCommand.AddOverShoulderLayout(
                            sh.toGfxOverShoulder(
                                viewModel.gfxId
                            )
                        )
                    )
                }
            }
            // Open the color picker
            3 -> {
                (fragment as OverShoulderDetailFragment).viewModel.dispatch(
                    ProductionCommand.AddOverShoulderColorPicker(0)
                )
            }
            // Cancel editing
            4 ->
                (fragment as OverShoulderDetailFragment).viewModel.dispatch(
                    ProductionCommand.CancelOverShoulder
                )
            else -> throw NullPointerException()
        }
    }
}
