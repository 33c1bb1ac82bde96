/*
 * When the dialog is confirmed, reads the input text with surrounding whitespace trimmed and
 * dispatches a FindMevoByIp command carrying it to the camera list view model.
 */
package unnamed

import android.content.DialogInterface
import com.ralvalix.ce.ui.camera_list.CameraListFragment

class RenameCameraDialogListener(
    private val fragment: CameraListFragment,
    private val dialogBinding: LayoutInputFieldBinding
) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        val s = dialogBinding.inputField.text.toString().trim()
        val j = ProductionAction.ProductionCommand.FindMevoByIp(s)
        fragment.viewModel.dispatch(j)
    }
}
