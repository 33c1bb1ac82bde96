package unnamed

import com.ralvalix.mevo_list.list.CameraListViewModel
import io.reactivex.Maybe

class AutoConnectMapper<T : Any, R>(val viewModel: CameraListViewModel) : Mapper<MevoCameraWithState, Maybe<String>> {
        /**
         * Saved Wi-Fi credentials are looked up by the camera's ssid.
         */
        override fun apply(it: MevoCameraWithState) =
                viewModel.getWifiCredentialsUseCase(it.camera.wifiSsid)
        }
