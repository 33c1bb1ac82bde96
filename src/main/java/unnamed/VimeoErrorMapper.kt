/*
 * Logs an error from the Vimeo stream check and turns it into a stream monitor result.
 */
package unnamed

import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform

class VimeoErrorMapper(
    private val streamMonitor: StreamMonitor
) : (Throwable) -> StreamMonitorResult {
    override fun invoke(e: Throwable): StreamMonitorResult {
        Logger.e("[Stream monitor] Vimeo error: $e")
        // Only a no-internet error gives Error, and every other error is reported as Success.
        val itemState = when {
            e.isNoInternetError() -> SealedItemState.Error
            else -> SealedItemState.Success
        }
        return StreamMonitorResult(GoLivePlatform.VIMEO, itemState)
    }
}
