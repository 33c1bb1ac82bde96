/*
 * Logs a Periscope stream-monitor error and turns it into a PERISCOPE StreamMonitorResult.
 */
package unnamed

import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform

class PeriscopeErrorMapperRef(
  private val receiver: StreamMonitor
) : (Throwable) -> StreamMonitorResult {

  override fun invoke(throwable: Throwable): StreamMonitorResult {
    Logger.log("[Stream monitor] Periscope error: $throwable")
    // Only a no-internet error maps to Error; every other throwable maps to Success.
    val state = if (throwable.isNoInternetError()) {
      SealedItemState.Error
    } else {
      SealedItemState.Success
    }
    return StreamMonitorResult(GoLivePlatform.PERISCOPE, state)
  }

}
