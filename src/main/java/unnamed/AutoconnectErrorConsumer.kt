/*
 * Forwards every error it receives to the camera list view model as a connect error for this
 * camera id.
 */
package unnamed

import com.ralvalix.mevo_list.list.CameraListViewModel

class AutoconnectErrorConsumer(private val viewModel: CameraListViewModel, private val id: String) : RxConsumer<Throwable> {
    override fun accept(error: Throwable) {
        viewModel.postConnectError(id, error)
    }
}
