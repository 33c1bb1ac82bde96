package unnamed

import com.ralvalix.mevo_list.list.CameraListViewModel

/**
 * Connect-all finished without an error; the list itself shows the new states.
 */
class ConnectSuccessConsumer(private val viewModel: CameraListViewModel) : RxConsumer<Any> {
    override fun accept(result: Any) {
        Logger.info("All cameras connected")
    }
}
