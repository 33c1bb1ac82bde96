package unnamed

import android.content.DialogInterface
import com.ralvalix.multicam.gfx.lowerthird.LowerThirdDetailFragment

class LowerThirdTextListener(
    private val fragment: LowerThirdDetailFragment,
    private val binding: LayoutTwoInputFieldsBinding
) : Function1<DialogInterface, Unit> {
    /**
     * Runs when the dialog is confirmed: the typed title and subtitle replace the lower third's
     * texts, then the preview is redrawn.
     */
    override fun invoke(dialogInterface: DialogInterface) {
        val viewModel = fragment.viewModel
        val title = binding.inputField1.text.toString()
        val subtitle = binding.inputField2.text.toString()
        viewModel.updateViewState { it.copy(titleText = title, subtitleText = subtitle) }
        viewModel.requestUpdate()
    }
}
