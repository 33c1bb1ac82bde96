package unnamed

import com.ralvalix.mevo_list.list.CameraListViewModel
import io.reactivex.Completable

class AutoConnectMapper(val viewModel: CameraListViewModel) : Mapper<MevoCameraWithState, Completable> {
        /**
         * Saved Wi-Fi credentials are looked up by the camera's ssid; when some are saved, joining
         * that network is offered.
         */
        override fun apply(it: MevoCameraWithState) =
                viewModel.getWifiCredentialsUseCase(it.camera.wifiSsid ?: "")
                        .doOnSuccess { credentials ->
                            viewModel.errorEvents.castAndSetEvent(ConnectUiState.ShowConnectDialog(it.camera.id, credentials))
                        }
                        .ignoreElement()
        }
