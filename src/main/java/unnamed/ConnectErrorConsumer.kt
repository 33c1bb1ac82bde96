package unnamed

import com.ralvalix.mevo_list.list.CameraListViewModel

/**
 * Connect-all failed: the first camera's error goes to the list's error events.
 */
class ConnectErrorConsumer(private val viewModel: CameraListViewModel) : RxConsumer<Throwable> {
    override fun accept(error: Throwable) {
        if (error is CameraListViewModel.MevoIdAndError) {
            viewModel.postConnectError(error.mevoId, error.cause)
        } else {
            viewModel.postConnectError("", error)
        }
    }
}
