/*
 * An Rx consumer that hands each received CameraConnectionSettings, together with the fixed
 * connection args, to the connect helper.
 */
package unnamed

class SourceAddedConsumer(
    private val viewModel: ConnectCameraFunction,
    private val mevoArgs: CameraConnectionArgs,
) : RxConsumer<CameraConnectionSettings> {
    override fun accept(settings: CameraConnectionSettings) {
        viewModel.connectMevoHelper.onMevoConnectionSettingsReceived(
            settings = settings,
            mevoArgs = mevoArgs
        )
    }
}
