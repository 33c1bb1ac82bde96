/*
 * Dialog confirm callback. It reads both input fields' texts and passes them in a TextUpdateLambda
 * to updateViewState on the fragment's current view model, then calls requestUpdate.
 */
package unnamed

import android.content.DialogInterface
import com.ralvalix.multicam.gfx.lowerthird.LowerThirdDetailFragment

class LowerThirdDialogConfirm(
    private val fragment: LowerThirdDetailFragment,
    private val dialogBinding: LayoutTwoInputFieldsBinding
) : Function1<DialogInterface, Unit> {
    override fun invoke(dialog: DialogInterface) {
        val viewModel = fragment.viewModel
        viewModel.updateViewState(TextUpdateLambda(
            dialogBinding.inputField1.text.toString(),
            dialogBinding.inputField2.text.toString()
        ))
        viewModel.requestUpdate()
    }
}
