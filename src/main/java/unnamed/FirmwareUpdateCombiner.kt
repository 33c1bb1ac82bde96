/*
 * Logs each pairing of a settings response with a notification, tagged with the update task's
 * mevoId, and passes the settings response through unchanged.
 */
package unnamed

import com.ralvalix.cameraman.Response

internal class FirmwareUpdateCombiner(private val listener: MevoFwUpdater.UpdateTask) : BiFunction<SettingsMapResponse, Response, SettingsMapResponse> {

    override fun apply(responseGetSettings: SettingsMapResponse, notification: Response): SettingsMapResponse {
        Logger.log("updateFw:combineLatest[${listener.mevoId}]: $responseGetSettings, $notification")
        return responseGetSettings
    }
}
