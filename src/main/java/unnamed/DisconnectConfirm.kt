package unnamed

import android.content.DialogInterface
import com.ralvalix.ce.ui.camera_list.CameraListFragment

/**
 * Confirms the disconnect dialog: the camera's input is removed from the production.
 */
class DisconnectConfirm(private val fragment: CameraListFragment, private val id: String) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        fragment.viewModel.removeMevoInputUseCase.removeMevoInput(id)
    }
}
