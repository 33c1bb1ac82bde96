/*
 * Dialog callback that starts a firmware upload for a camera list item, using its label and the
 * password from its camera state.
 */
package unnamed

import android.content.DialogInterface
import com.ralvalix.ce.ui.camera_list.CameraListFragment

class ConnectCameraOnConfirm(
    val fragment: CameraListFragment,
    val mevoIdProvider: MevoListItem,
    val credentials: CameraState
) : Function1<DialogInterface, Unit> {

    override fun invoke(it: DialogInterface) {
        // The cast throws ClassCastException unless the state is the StreamingOrRecording failure.
        fragment.viewModel.startFwUpload(
            mevoIdProvider.label,
            (credentials as CameraState.Failed.StreamingOrRecording).password,
            true
        )
    }
}
