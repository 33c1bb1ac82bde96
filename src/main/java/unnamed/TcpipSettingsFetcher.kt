/*
 * Reads settings through the settings fetcher, then runs the password step and firmware settings
 * steps 0 and 1 in that order. Each flatMap starts only after the previous Single succeeds, and
 * any error ends the chain early.
 */
package unnamed

import com.bridalio.mevo.client.controller.api.ApiController
import com.bridalio.mevo.client.controller.api.wifi.TcpipConnectionResult
import io.reactivex.Single

class TcpipSettingsFetcher(
  private val updateFwController: SettingsFetcher,
) {
  fun fetchSettings(
    apiController: ApiController<TcpipConnectionResult>,
    password: String
  ): Single<SettingsMapResponse> = updateFwController.getSettings(apiController)
    .flatMap(
      ApplyPasswordStep(
        updateFwController,
        apiController,
        password
      )
    )
    .flatMap(FirmwareSettingsStep(0, updateFwController, apiController))
    .flatMap(FirmwareSettingsStep(1, updateFwController, apiController))
}
