package unnamed

import com.ralvalix.mevo_list.list.CameraListViewModel

/**
 * The camera took the network: the connect attempt is over (idle) until it shows up on Wi-Fi.
 */
class AutoconnectResultMapper(private val viewModel: CameraListViewModel) : Mapper<DeviceInfo, ConnectUiState> {
    override fun apply(device: DeviceInfo): ConnectUiState = ConnectUiState.ConnectIdle
}
