package unnamed

import com.bridalio.mevo.client.util.LocaleUtils
import com.bridalio.mevo.generated.CameraSettingsFieldNames
import com.ralvalix.cameraman.Response
import com.ralvalix.cameraman.command.CommandSetSettings
import com.ralvalix.cameraman.command.ResponseSetSettings
import io.reactivex.Single

/**
 * After the camera accepted the password, gives it the phone's country code, the one setting the
 * single enter-network-config command would otherwise have carried.
 */
class AuthorizeMapper(
    private val repository: WifiConfigBleRepository,
    private val device: DeviceInfo
) : Mapper<Response, Single<ResponseSetSettings>> {
    override fun apply(response: Response): Single<ResponseSetSettings> =
        device.apiController.executeCommand3(
            CommandSetSettings(mutableMapOf(CameraSettingsFieldNames.CountryCode to LocaleUtils.getCountryCode(repository.context)))
        )
}
