package unnamed

import com.ralvalix.ce.ui.camera_list.CameraListFragment

/**
 * The camera list's hidden gesture: asks for a camera's IP address (find by IP).
 */
class FragmentTouchListener(private val fragment: CameraListFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.errorEvents.castAndSetEvent(ConnectUiState.ShowFindByIpDialog)
    }
}
