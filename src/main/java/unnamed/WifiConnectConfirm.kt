/*
 * Starts auto-connecting id with the given credentials when invoked with the dialog, routing the
 * start, the mapped result, success and error to consumers built on the camera list view model.
 */
package unnamed

import android.content.DialogInterface

import com.ralvalix.ce.ui.camera_list.CameraListFragment

import io.reactivex.rxkotlin.addTo

class WifiConnectConfirm(
    private val cameraListFragment: CameraListFragment,
    private val id: String,
    private val credentials: WifiCredentials
) :
    (DialogInterface) -> Unit {

    override fun invoke(dialogInterface: DialogInterface) {
        val viewModel = cameraListFragment.viewModel
        val connection = viewModel.autoconnectMevoUseCase(id, credentials)
                .doOnSubscribe(AutoconnectStartConsumer(viewModel))
                .map(AutoconnectResultMapper(viewModel))
        connection.applySchedulers()
            .subscribe(AutoconnectSuccessConsumer(viewModel, id), AutoconnectErrorConsumer(viewModel, id))
            .addTo(viewModel.compositeDisposable)
    }
}
