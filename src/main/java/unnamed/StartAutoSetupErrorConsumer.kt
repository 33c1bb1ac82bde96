package unnamed

import com.ralvalix.mevo_list.list.CameraListViewModel

/**
 * Auto setup of the tapped camera failed: shown like a connect failure.
 */
class StartAutoSetupErrorConsumer(private val viewModel: CameraListViewModel, private val id: String) : RxConsumer<Throwable> {
    override fun accept(error: Throwable) {
        viewModel.postConnectError(id, error)
    }
}
