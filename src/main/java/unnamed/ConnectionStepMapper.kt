/*
 * Routes an upstream item to one camera connection check, chosen by the step index fixed at
 * construction. For steps 0 to 3 the item is cast to SettingsMapResponse and passed with the
 * connection args to the matching CameraConnector check, whose Single continues the chain.
 */
package unnamed

import io.reactivex.SingleSource
import io.reactivex.functions.Function

class ConnectionStepMapper(
    private val step: Int,
    private val controller: CameraConnector,
    private val state: CameraConnectionArgs
) : Function<Any, SingleSource<SettingsMapResponse>> {
    override fun apply(item: Any): SingleSource<SettingsMapResponse> {
        when (step) {
            0 -> {
                /* check camera encoder output is in correct state */
                val response = item as SettingsMapResponse
                return controller.checkSupportedOutputType(response, state)
            }
            1 -> {
                val response = item as SettingsMapResponse
                return controller.checkCorrectRecording(response, state)
            }
            2 -> {
                val response = item as SettingsMapResponse
                return controller.checkCorrectCaptureType(response, state)
            }
            3 -> {
                val response = item as SettingsMapResponse
                return controller.checkNotUvcOrNdi(response, state)
            }
            else -> {
                // Steps outside 0..3 end here with a NullPointerException.
                throw NullPointerException()
            }
        }
    }
}
