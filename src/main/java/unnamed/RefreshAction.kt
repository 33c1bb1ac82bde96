package unnamed

import com.ralvalix.mevo_list.list.CameraListViewModel

/**
 * Steps of the camera list's pull-to-refresh: 0 restarts discovery; 1 and 2 end the refresh
 * (1 also when the refresh is disposed).
 */
class RefreshAction(private val index: Int, private val viewModel: CameraListViewModel) : RxAction {
    override fun run() {
        when (index) {
            // The browser session is stopped and started again, so discovery begins anew.
            0 -> viewModel.mevoBrowserControllerWrapper.run {
                onStop()
                onStart()
            }
            else -> viewModel.uiState.castAndPost(CameraListState.copy(viewModel.uiState.valueOrThrow(), false, false, 2))
        }
    }
}
