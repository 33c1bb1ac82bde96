/*
 * The object cases carry no data; the data classes carry a flag or an error the screen reads when
 * it handles the event.
 */
package unnamed

import com.ralvalix.ce.common_ui.data.model.golive.CaptureError

/**
 * One-off events of the production screen.
 */
sealed class ProductionIntent {
    object Idle : ProductionIntent()
    data class ConfirmStopStream(val hasYoutube: Boolean) : ProductionIntent()
    data class UpdateHealthStats(val visible: Boolean) : ProductionIntent()
    data class UpdateLandscapeScenes(val visible: Boolean) : ProductionIntent()
    object Cancel : ProductionIntent()
    object Reset : ProductionIntent()
    object Dismiss : ProductionIntent()
    /**
     * Errors arrive as two separate cases: CaptureErrorEvent carries a capture error, and
     * CameraError carries a camera notification error result.
     */
    data class CaptureErrorEvent(val error: CaptureError) : ProductionIntent()
    data class CameraError(val error: NotificationErrorResult) : ProductionIntent()
}
