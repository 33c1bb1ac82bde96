package unnamed

import android.content.DialogInterface
import com.ralvalix.ce.ui.camera_list.CameraListFragment

/**
 * The positive button of a "camera in use" dialog: 0 NDI, 1 wired webcam, 2 another session.
 * Each connects the camera anyway (forced), with its saved password.
 */
class ConnectFailureDialogAction(
    private val index: Int,
    private val fragment: CameraListFragment,
    private val failure: ConnectUiState.ConnectFailure
) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        val cameraId = when (index) {
            0 -> (failure as ConnectUiState.ConnectFailure.BusyWithNdi).cameraId
            1 -> (failure as ConnectUiState.ConnectFailure.BusyWithWiredWebcam).cameraId
            else -> (failure as ConnectUiState.ConnectFailure.BusyWithAnotherSession).cameraId
        }
        with(fragment.viewModel) {
            addMevo(cameraId, getPasswordBySerialNumberUseCase.getPassword(cameraId), true)
        }
    }
}
