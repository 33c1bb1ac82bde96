/*
 * Pairs a capture error with a flag saying whether it is non-fatal.
 */
package unnamed

import com.ralvalix.ce.common_ui.data.model.golive.CaptureError

data class CaptureErrorResult(
    val error: CaptureError,
    val nonFatal: Boolean
)
