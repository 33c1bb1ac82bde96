package unnamed

import com.bridalio.mevo.client.controller.api.ApiController
import com.bridalio.mevo.client.controller.api.wifi.TcpipConnectionResult
import io.reactivex.Single

/**
 * Reads the camera's settings again after a change was sent.
 */
class SettingsFetchCallback(
    private val controller: SettingsFetcher,
    private val apiController: ApiController<TcpipConnectionResult>
) : Mapper<Any, Single<SettingsMapResponse>> {
    override fun apply(response: Any): Single<SettingsMapResponse> = controller.getSettings(apiController)
}
