/*
 * Defines the events a gfx screen can receive. Plain signals are objects, while errors, the
 * stop-stream confirmation and visibility toggles are data classes carrying their values.
 */
package unnamed

import com.ralvalix.ce.common_ui.data.model.golive.CaptureError

sealed class GfxEvent {
    object Idle: GfxEvent()
    object Reset: GfxEvent()
    data class CameraError(val error: NotificationErrorResult): GfxEvent()
    data class CaptureErrorEvent(val error: CaptureError): GfxEvent()
    object Dismiss: GfxEvent()
    object Cancel: GfxEvent()
    data class ConfirmStopStream(val hasYoutube: Boolean = false): GfxEvent()
    data class UpdateHealthStats(val visible: Boolean): GfxEvent()
    data class UpdateLandscapeScenes(val visible: Boolean): GfxEvent()
}
