package unnamed

import com.ralvalix.ce.ui.camera_list.CameraListFragment

/**
 * The camera ids the setup screen hands back under "connectTo" are connected one by one.
 */
class ConnectToResultListener(private val fragment: CameraListFragment) : (List<String>) -> Unit {
    override fun invoke(mevoIds: List<String>) {
        mevoIds.forEach { fragment.viewModel.addMevo(it) }
    }
}
