/*
 * Each platform branch ends in onErrorReturn with that platform's error mapper, so a failed fetch
 * yields a StreamMonitorResult instead of an error signal. Platforms without a branch get a plain
 * result for the platform, and no request is made.
 */
package unnamed

import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * One poll of the monitor: fetches the destination's broadcast from its platform and maps it, or
 * the failure, to a result. The tick value is not read.
 */
class PlatformBroadcastFetcher(
    private val monitor: StreamMonitor,
    private val platform: GoLivePlatform,
    private val destinationId: String
) : Function<Long, SingleSource<StreamMonitorResult>> {

    override fun apply(tick: Long): SingleSource<StreamMonitorResult> = when (platform) {
        // Single.create adapts FbBroadcastSingle's callback into a Single; the cast types the
        // mapped value as StreamMonitorResult so it matches the error mapper's type.
        GoLivePlatform.FACEBOOK -> Single.create(FbBroadcastSingle(monitor.facebookApiController, destinationId))
            .map { FacebookResultMapper(monitor).invoke(it) as StreamMonitorResult }
            .onErrorReturn(FacebookErrorMapper(monitor))
        // flatMap is used here, not map, because YoutubeBroadcastMapper returns a SingleSource
        // rather than a plain result.
        GoLivePlatform.YOUTUBE -> monitor.youtubeApiController.getBroadcastById(destinationId)
            .flatMap(YoutubeBroadcastMapper(monitor))
            .onErrorReturn(YoutubeErrorMapper(monitor))
        GoLivePlatform.VIMEO -> monitor.vimeoApiController.api.getVideo(destinationId)
            .map(VimeoResultMapper(monitor))
            .onErrorReturn(VimeoErrorMapper(monitor))
        // The fetched Periscope broadcast's contents are not read: any successful response becomes
        // a bare PERISCOPE result.
        GoLivePlatform.PERISCOPE -> monitor.periscopeApiController.api.getBroadcast(destinationId)
            .map { StreamMonitorResult(GoLivePlatform.PERISCOPE) }
            .onErrorReturn(PeriscopeErrorMapperRef(monitor))
        else -> Single.just(StreamMonitorResult(platform))
    }
}
