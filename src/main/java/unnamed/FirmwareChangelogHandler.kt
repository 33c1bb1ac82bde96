package unnamed

import com.ralvalix.ce.ui.camera_list.CameraListFragment

class FirmwareChangelogHandler(private val fragment: CameraListFragment) :
    Function1<FirmwareChangelogEvent, Unit> {
    override fun invoke(event: FirmwareChangelogEvent) {
        // The event is logged before any branch runs.
        Logger.log("subscribeToFirmwareChangelogResult $event")
        when (event) {
            is FirmwareChangelogEvent.StartUpload -> fragment.viewModel.startFwUploadDefault(event.serial())
            is FirmwareChangelogEvent.Ready -> {
                val viewModel =
                    fragment.viewModel

                // Only cameras that are ready and have an available or required update are
                // included; throws if the list has no value.
                val cameras =
                    viewModel.mevoList.valueOrThrow()
                        .filter { it.cameraState == ConnectionState.READY && (it.fwUpdatingStatus == CameraState.UpdateAvailable || it.fwUpdatingStatus == CameraState.UpdateRequired) }
                // Uploads start one camera at a time, each with the default upload settings.
                for (cameraState in cameras) {
                    viewModel.startFwUploadDefault(cameraState.camera.serialNumber)
                }
            }
            is FirmwareChangelogEvent.AddMevo -> fragment.viewModel.addMevo(event.serial())
        }
    }
}
