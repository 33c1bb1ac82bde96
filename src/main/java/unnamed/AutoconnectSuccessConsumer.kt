/*
 * Logs that the camera joined the saved Wi-Fi, then sets the received connect state as the list's
 * next error event.
 */
package unnamed

import com.ralvalix.mevo_list.list.CameraListViewModel

class AutoconnectSuccessConsumer(private val viewModel: CameraListViewModel, private val id: String) : RxConsumer<ConnectUiState> {
    override fun accept(state: ConnectUiState) {
        Logger.info("$id joined the saved Wi-Fi")
        viewModel.errorEvents.castAndSetEvent(state)
    }
}
