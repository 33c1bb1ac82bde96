/*
 * Handles a password dialog result for a camera. If save is true, the password is first stored
 * under the serial number. The camera is then added with that password in either case.
 */
package unnamed

import com.ralvalix.ce.ui.camera_list.CameraListFragment

class SavePasswordLambda(private val fragment: CameraListFragment, private val id: String) : (String, Boolean) -> Unit {
    override operator fun invoke(pass: String, save: Boolean) {
        val cameraListViewModel = fragment.viewModel
        if (save) {
            cameraListViewModel.savePasswordBySerialNumberUseCase.savePassword(id, pass)
        }

        cameraListViewModel.addMevo(
            serialNumber = id,
            password = pass
        )
    }
}
