package unnamed

import com.ralvalix.mevo_list.list.CameraListViewModel
import io.reactivex.disposables.Disposable

/**
 * Joining the camera to the saved Wi-Fi started: the list shows it as connecting.
 */
class AutoconnectStartConsumer(private val viewModel: CameraListViewModel) : RxConsumer<Disposable> {
    override fun accept(disposable: Disposable) {
        viewModel.errorEvents.castAndSetEvent(ConnectUiState.Connecting)
    }
}
