/*
 * Returns a Single, so it can serve as a chain step that swaps the incoming settings for a camera
 * round trip; an error from sendCommand reaches the subscriber instead of the settings.
 */
package unnamed

import com.bridalio.mevo.client.controller.api.ApiController
import com.bridalio.mevo.client.controller.api.wifi.TcpipConnectionResult
import com.ralvalix.cameraman.Response
import com.ralvalix.cameraman.command.CommandAuthorize
import io.reactivex.Single

/**
 * Authorizes this client on the camera with the camera's password, then passes the settings
 * read before on.
 */
class ApplyPasswordStep(
    private val controller: SettingsFetcher,
    private val apiController: ApiController<TcpipConnectionResult>,
    private val password: String
) : Mapper<SettingsMapResponse, Single<SettingsMapResponse>> {
    override fun apply(settings: SettingsMapResponse): Single<SettingsMapResponse> {
        val context = controller.context
        // The command carries this device's id, user agent and app version, all taken from the
        // controller's context, plus the password given at construction; the reply is then mapped
        // by SettingsResponseMapper, which holds the earlier settings.
        return controller.sendCommand<Response>(
            apiController,
            CommandAuthorize(2, getDeviceUuid(context), buildUserAgent(context), getVersionName(context), 19, password)
        ).map(SettingsResponseMapper(settings))
    }
}
