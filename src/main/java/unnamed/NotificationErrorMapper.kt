/*
 * Turns a pair of camera id and error Response into a NotificationErrorResult. The result names
 * the camera by its settings name when one is found.
 */
package unnamed

import com.ralvalix.cameraman.Response
import io.reactivex.functions.Function

class NotificationErrorMapper(private val parent: MevoSettingsDependencies) :
    Function<Pair<String, Response>, NotificationErrorResult> {
    override fun apply(it: Pair<String, Response>): NotificationErrorResult {
        // Falls back to the id itself when the settings lookup gives null.
        val mevoSettings = parent.getMevoSettingsUseCase[it.first]
        val cameraName = mevoSettings?.getCameraName() ?: it.first

        // Error codes reported by the camera
        return when (it.second.errorCode) {
            7 -> NotificationErrorResult.BusyError(cameraName)
            8 -> NotificationErrorResult.TimeoutError(cameraName)
            // Both 6 and 42 yield AuthError. Any unlisted code, such as 0, yields GenericError.
            6, 42 -> NotificationErrorResult.AuthError(cameraName)
            else -> NotificationErrorResult.GenericError(cameraName)
        }
    }
}
