/*
 * Builds SetupDeviceViewModel from four positional parameters plus a context, camera repository
 * and Wi-Fi helper resolved from the scope.
 */
package unnamed

import android.content.Context
import com.ralvalix.mevo_list.presentation.setup_device.SetupDeviceViewModel

val setupDeviceViewModelFactory = { scope: KoinScope,
    (cameraSsid: String, securityTypeIndex: Int, selectedNetworkSsid: String?, methodChoices: List<String>): ParametersHolder ->
  SetupDeviceViewModel(
    ssid = cameraSsid,
    security = ConnectionModels.SecurityType.entries[securityTypeIndex],
    password = selectedNetworkSsid,
    mevoIds = methodChoices,
    context = scope.get<Context>(),
    cameraRepository = scope.get<CameraRepository>(),
    wifiManagerUtils = scope.get<WifiManagerUtils>(),
  )
}
