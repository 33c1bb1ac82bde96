package unnamed

import com.ralvalix.mevo_list.list.CameraListViewModel
import io.reactivex.disposables.Disposable

/**
 * Marks the camera list as refreshing when a refresh starts.
 */
class RefreshSubscribeConsumer(private val viewModel: CameraListViewModel) : RxConsumer<Disposable> {
    override fun accept(disposable: Disposable) {
        viewModel.uiState.castAndPost(CameraListState.copy(viewModel.uiState.valueOrThrow(), true, false, 2))
    }
}
