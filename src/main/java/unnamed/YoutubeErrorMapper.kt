/*
 * Turns a YouTube stream-monitor failure into a result. No-internet errors become Error, a 404 or
 * a missing element becomes Empty, and anything else counts as Success.
 */
package unnamed

import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import retrofit2.HttpException

class YoutubeErrorMapper(
    private val receiver: StreamMonitor
) :
    (Throwable) -> StreamMonitorResult {
    override fun invoke(it: Throwable): StreamMonitorResult {
        Logger.e("[Stream monitor] Youtube error: $it")
        val state = when {
            it.isNoInternetError() -> SealedItemState.Error
            // Because && binds tighter than ||, this matches any HTTP 404 or any
            // NoSuchElementException.
            it is HttpException && it.code() == 404 || it is NoSuchElementException -> SealedItemState.Empty
            else -> SealedItemState.Success
        }
        return StreamMonitorResult(GoLivePlatform.YOUTUBE, state)
    }

}
