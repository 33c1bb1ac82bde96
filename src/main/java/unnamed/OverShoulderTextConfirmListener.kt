/*
 * A dialog confirm callback that copies the input field's current text into the fragment view
 * model's state and then calls refresh.
 */
package unnamed

import android.content.DialogInterface
import com.ralvalix.multicam.gfx.overshoulder.OverShoulderDetailFragment

class OverShoulderTextConfirmListener(
    private val fragment: OverShoulderDetailFragment,
    private val binding: LayoutInputFieldBinding
) : Function1<DialogInterface, Unit> {
    override fun invoke(dialogInterface: DialogInterface) {
        // The view model and text are read when the dialog is confirmed, not when the listener is
        // built.
        val viewModel = fragment.viewModel
        val text = binding.inputField.text.toString()
        viewModel.updateViewState { it.copy(text = text) }
        viewModel.refresh()
    }
}
