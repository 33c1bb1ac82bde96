/*
 * Reacts to results from the firmware changelog screen on the camera list: updating one camera,
 * updating every eligible camera on close, connecting a camera, or doing nothing on dismiss.
 */
package unnamed

import com.ralvalix.ce.ui.camera_list.CameraListFragment

class FirmwareChangelogHandler(private val fragment: CameraListFragment) :
    Function1<FirmwareChangelogResult, Unit> {
    override fun invoke(event: FirmwareChangelogResult) {
        Logger.log("subscribeToFirmwareChangelogResult $event")
        when (event) {
            is FirmwareChangelogResult.Update -> fragment.viewModel.startFwUpload(event.serialNumber)
            FirmwareChangelogResult.Close -> {
                val viewModel =
                    fragment.viewModel

                // Only cameras that are detected and have an update available or required qualify;
                // a detected camera that is already up to date is skipped.
                val cameras =
                    viewModel.mevoList.valueOrThrow()
                        .filter { it.cameraState == CameraState2.DETECTED && (it.fwUpdatingStatus == CameraState.UpdateAvailable || it.fwUpdatingStatus == CameraState.UpdateRequired) }
                for (cameraState in cameras) {
                    viewModel.startFwUpload(cameraState.camera.id)
                }
            }
            is FirmwareChangelogResult.Connect -> fragment.viewModel.addMevo(event.serialNumber)
            is FirmwareChangelogResult.Dismiss -> Unit
        }
    }
}
