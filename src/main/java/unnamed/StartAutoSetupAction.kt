package unnamed

import com.ralvalix.mevo_list.list.CameraListViewModel

/**
 * After the saved networks were offered, the tapped camera in SETUP state opens its setup.
 */
class StartAutoSetupAction(private val viewModel: CameraListViewModel, private val id: String) : RxAction {
    override fun run() {
        viewModel.openMevoSettings(id)
    }
}
