/*
 * Pairs a GoLivePlatform with an optional SealedItemState error that defaults to null.
 */
package unnamed

import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform

data class StreamMonitorResult(val platform: GoLivePlatform, val error: SealedItemState? = null)
