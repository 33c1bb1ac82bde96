/*
 * Logs a Facebook stream-monitor error and turns it into a Facebook StreamMonitorResult whose
 * state depends on the API error code.
 */
package unnamed

import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import com.ralvalix.ce.golive.data.facebook.api.FacebookApiException

internal class FacebookErrorMapper(private val receiver: StreamMonitor) :
  (Throwable) -> StreamMonitorResult {
  override fun invoke(e: Throwable): StreamMonitorResult {
    Logger.log("[Stream monitor] Facebook error: $e")
    
    // Any error that is not a FacebookApiException, or that has another code, leaves the state at
    // Success; code -1 gives Error and code 400 gives Empty.
    var state: SealedItemState = SealedItemState.Success
    
    if (e is FacebookApiException) {
      when (e.error.errorCode) {
        -1 -> state = SealedItemState.Error
        400 -> state = SealedItemState.Empty
      }
    }
    
    return StreamMonitorResult(GoLivePlatform.FACEBOOK, state)
  }
}
