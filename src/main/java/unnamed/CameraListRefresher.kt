/*
 * On run, posts the current list state, passed through CameraListStateUpdater, back to the same
 * uiState.
 */
package unnamed

import com.ralvalix.mevo_list.list.CameraListViewModel

class CameraListRefresher(private val model:CameraListViewModel):RxAction{
    override fun run() {model.uiState.castAndPost(CameraListStateUpdater.invoke(model.uiState.valueOrThrow()))}
}
