/*
 * Handles clicks on the lower third detail screen, with kind choosing one of five actions. Kind 0
 * needs owner to be the LowerThirdDetailFragment and opens a dialog for editing the title and
 * subtitle. Kinds 1 to 4 need viewModel to be the LowerThirdDetailViewModel. They either reset its
 * view state or dispatch a production command built from the current state. Any other kind throws.
 */
package unnamed

import android.app.Dialog
import android.view.View
import android.view.WindowManager
import com.ralvalix.ce.common_ui.domain.model.gfx.GfxLowerThird
import com.ralvalix.multicam.R
import com.ralvalix.multicam.gfx.lowerthird.LowerThirdDetailFragment
import com.ralvalix.multicam.gfx.lowerthird.LowerThirdDetailViewModel

/**
 * Click handler of the lower third detail screen; [kind] selects which action runs.
 */
class LowerThirdClickListener(val kind: Int, private val owner: Any, private val viewModel: Any): View.OnClickListener {
    public override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = owner as LowerThirdDetailFragment
                val state = fragment.viewModel.viewState.valueOrThrow()
                val binding = LayoutTwoInputFieldsBinding.inflate(fragment.layoutInflater)
                binding.inputField1.setText(state.titleText)
                binding.inputField1.setHint(R.string.title)
                // Places the cursor after the pre-filled title, so for a five-character title the
                // selection index is 5.
                binding.inputField1.setSelection(state.titleText.length)
                binding.inputField1.filters = arrayOf(EmojiRemovingFilter())
                // The subtitle field is shown only when state.twoLine is true, yet it is still
                // filled with the current subtitle.
                binding.inputFieldLayout2.visibleOrGone(state.twoLine)
                binding.inputField2.setText(state.subtitleText)
                binding.inputField2.setHint(R.string.subtitle)
                binding.inputField2.filters = arrayOf(EmojiRemovingFilter())
                val dialog: Dialog = fragment.requireContext().createAlertDialog(
                    R.string.gfx_add_text_hint,
                    positiveRes = R.string.done,
                    positiveListener = LowerThirdDialogConfirm(fragment, binding),
                    negativeRes = R.string.cancel,
                    customView = binding.root
                )
                // Asks for the soft keyboard to be visible when the dialog opens. If the dialog
                // has no window, this step is skipped.
                dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
                dialog.show()
            }

            1 -> {
                val model = viewModel as LowerThirdDetailViewModel
                // Replaces the whole view state with a default one before requesting an update.
                model.updateViewState { LowerThirdDetailViewState() }
                model.requestUpdate()
            }

            2 -> {
                val model = viewModel as LowerThirdDetailViewModel
                // Builds the lower third from the current view state together with the model's
                // gfxId.
                val third: GfxLowerThird = model.viewState.valueOrThrow().toGfxLowerThird(model.gfxId)
                model.dispatch(ProductionAction.ProductionCommand.AddLowerThirdLayout(third))
            }

            // Opens the colour picker for the background colour.
            3 -> {
                val model = viewModel as LowerThirdDetailViewModel
                model.dispatch(ProductionAction.ProductionCommand.AddLowerThirdColorPicker(model.viewState.valueOrThrow().backgroundColor))
            }

            // Opens the image picker for the lower third's image.
            4 -> {
                val model = viewModel as LowerThirdDetailViewModel
                model.dispatch(ProductionAction.ProductionCommand.OpenImagePickerLowerThird)
            }

            else -> {
                throw NullPointerException()
            }
        }
    }
}
