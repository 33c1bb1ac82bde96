/*
 * Forwards each throwable to the view model's postConnectError, paired with the tag fixed at
 * construction.
 */
package unnamed

import com.ralvalix.mevo_list.list.CameraListViewModel

class CameraListErrorHandler(
    private val viewModel: CameraListViewModel,
    private val tag: String
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        viewModel.postConnectError(tag, throwable)
    }
}
