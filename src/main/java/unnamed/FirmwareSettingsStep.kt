/*
 * Serves as an RxJava function that post-processes a camera's settings map. Step 0 pushes the
 * device's country code through the owner SettingsFetcher, chains SettingsFetchCallback, and
 * merges the reply into the incoming map with SettingsResponseMapper. Step 1 derives a model code
 * from the serial number and may send a fixed audio mixer body. Any other step throws.
 */
package unnamed

import com.bridalio.mevo.client.controller.api.ApiController
import com.bridalio.mevo.client.controller.api.wifi.TcpipConnectionResult
import com.bridalio.mevo.client.controller.api.model.commands.CommandStringBody
import com.bridalio.mevo.client.util.LocaleUtils
import com.bridalio.mevo.fw.FwController
import com.ralvalix.cameraman.Response
import com.ralvalix.cameraman.command.CommandSetSettings
import io.reactivex.Single
import io.reactivex.functions.Function

class FirmwareSettingsStep(
        private val step: Int,
        private val owner: Any,
        private val apiController: ApiController<TcpipConnectionResult>
) : Function<SettingsMapResponse, Single<SettingsMapResponse>> {
  override fun apply(response: SettingsMapResponse): Single<SettingsMapResponse> = when (step) {
    0 -> (owner as SettingsFetcher).run {
      this.sendCommand<Response>(this@FirmwareSettingsStep.apiController, CommandSetSettings().apply {
        this.putSetting("country_code", LocaleUtils.getCountryCode(this@run.context))
      }).flatMap(SettingsFetchCallback(this, this@FirmwareSettingsStep.apiController)).map(SettingsResponseMapper(response as SettingsMapResponse))
    }
    1 -> {
      val stringResponse = (response as SettingsMapResponse)
      val serialNumber = stringResponse.getString("serial_number")
      val firmwareVersion = stringResponse.getString("firmware_version")
      // Takes the model code from characters 2 to 4 of the serial, so "AB002X" gives "002". A null
      // serial or one starting "ZZ001" counts as "001".
      var modelName: String = when {
        serialNumber == null -> "001"
        serialNumber.startsWith("ZZ001") -> "001"
        else -> serialNumber.substring(2, 5)
      } ?: "001"

      // Models 001 and 002 get the default audio mixer settings when the firmware version check passes
      if ((modelName == "001" || modelName == "002") && FwController.checkVersion(firmwareVersion, "1.1.9")) {
        // Maps the command reply back into the same settings map, so the stage still emits
        // settings.
        this.apiController.executeCommand2(CommandStringBody(
                "set_settings",
                "{\"command\":\"set_settings\",\"audio_mixer_settings\":{\"camera_mic\":{\"gain\":12.01,\"muted\":0},\"camera_usb_mic\":{\"gain\":0.01,\"muted\":0},\"client_mic\":{\"gain\":0.01,\"muted\":0},\"mix\":{\"gain\":0.01,\"muted\":0},\"source\":0}}"
        )).map(SettingsResponseMapper(stringResponse))
      } else Single.just(stringResponse)
    }
    else -> throw NullPointerException()
  }
}
