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
        // Every branch casts owner or viewModel, so each kind needs the matching object types or a
        // ClassCastException follows.
        when (kind) {
            // Opens a text dialog prefilled with the current title and subtitle.
            0 -> {
                val fragment = owner as LowerThirdDetailFragment
                val state = fragment.viewModel.lowerThirdState.requireValue()
                val binding = LayoutTwoInputFieldsBinding.inflate(fragment.layoutInflater)
                binding.inputField1.setText(state.title)
                binding.inputField1.setHint(R.string.title)
                // Places the cursor after the existing title text.
                binding.inputField1.setSelection(state.title.length)
                binding.inputField1.filters = arrayOf(TextInputFilter())
                // The subtitle field only shows when the state asks for a subtitle.
                binding.inputFieldLayout2.setVisible(state.showSubtitle)
                binding.inputField2.setText(state.subtitle)
                binding.inputField2.setHint(R.string.subtitle)
                binding.inputField2.filters = arrayOf(TextInputFilter())
                val dialog: Dialog = fragment.createDialog(
                    R.string.gfx_add_text_hint,
                    positiveButtonText = R.string.done,
                    positiveListener = LowerThirdTextListener(fragment, binding),
                    negativeButtonText = R.string.cancel,
                    customView = binding.root
                )
                // Requests the soft keyboard so typing can start as soon as the dialog opens.
                dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
                dialog.show()
            }

            // Replaces the state with a default LowerThirdState, then refreshes the view model.
            1 -> {
                val model = viewModel as LowerThirdDetailViewModel
                model.lowerThirdState.updateValue(LowerThirdState())
                model.refresh()
            }

            // Builds a lower third from the current state and the edited item, then saves it
            // through navigation.
            2 -> {
                val fragment = owner as LowerThirdDetailFragment
                val model = viewModel as LowerThirdDetailViewModel
                val third: GfxLowerThird = createLowerThird(model.lowerThirdState.requireValue(), model.editedItem)
                fragment.onAction(GfxNavigation.Action.SaveLowerThird(third))
            }

            // Navigates to the first page.
            3 -> {
                val fragment = owner as LowerThirdDetailFragment
                fragment.onAction(GfxNavigation.Action.SelectPage(0))
            }

            4 -> {
                val fragment = owner as LowerThirdDetailFragment
                fragment.onAction(GfxNavigation.Action.Back)
            }

            else -> {
                // Any kind outside 0 to 4 throws.
                throw NullPointerException()
            }
        }
    }
}
