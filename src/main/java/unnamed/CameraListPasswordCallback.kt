/*
 * Takes the password and the save choice from the camera list. It stores the password under the
 * camera's ID only when asked to, then always starts the firmware upload with that password.
 */
package unnamed

import com.ralvalix.ce.ui.camera_list.CameraListFragment

class CameraListPasswordCallback(
    private val fragment: CameraListFragment,
    private val mevoId: String
) : Function2<String, Boolean, Unit> {
    override fun invoke(pass: String, save: Boolean) {
        fragment.viewModel.also { viewModel ->
            // save the password if the user chose to
            if(save)
                viewModel.savePasswordBySerialNumberUseCase.savePassword(mevoId, pass)
            viewModel.startFwUpload(mevoId, pass)
        }
    }
}
