/*
 * Decides from a YouTube broadcast and its live stream whether the monitor reports a state, a
 * plain result, or first moves the broadcast's lifecycle forward. A revoked or complete broadcast
 * yields a result carrying a state. A live broadcast, or any case that needs no action, yields a
 * plain result. An active broadcast whose stream is active gets a single lifecycle transition
 * through an authenticated request.
 */
package unnamed

import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import com.ralvalix.ce.golive.data.youtube.api.model.YtBroadcastJson
import com.ralvalix.ce.golive.data.youtube.api.model.YtLiveStreamJson
import io.reactivex.Single
import io.reactivex.functions.Function

class YoutubeStreamStatusMapper(private val owner: YoutubeBroadcastMapper, private val broadcast: YtBroadcastJson) :
    Function<YtLiveStreamJson, Single<StreamMonitorResult>> {
    override fun apply(liveStream: YtLiveStreamJson): Single<StreamMonitorResult> {
        val broadcastStatus = broadcast.status.lifeCycleStatus
        // Only two statuses map to a state: revoked gives Cancelled and complete gives Loading,
        // while every other status leaves error null.
        val error = when {
            broadcastStatus == "revoked" -> SealedItemState.Cancelled
            broadcastStatus == "complete" -> SealedItemState.Loading
            else -> null
        }

        // The branches are checked in order, so an error wins over all later cases and a live
        // status wins over the publish check.
        return when {
            error != null -> {
                Logger.debug("[Stream monitor] Youtube broadcast has error=$error")
                Single.just(StreamMonitorResult(GoLivePlatform.YOUTUBE, error))
            }

            broadcastStatus == "live" -> {
                Logger.debug("[Stream monitor] Youtube broadcast is live.")
                Single.just(StreamMonitorResult(GoLivePlatform.YOUTUBE))
            }

            broadcast.isActive && liveStream.status.streamStatus == "active" -> {
                // Status is active, but broadcast is not published yet
                Logger.debug("[Stream monitor] Youtube broadcast is not published. Try publish")
                // Ready goes to testing when the monitor stream is enabled and to live when it is
                // not, testing goes to live, and any other status has no next step.
                val nextStatus = when {
                    broadcastStatus == "ready" && broadcast.contentDetails.monitorStream.enableMonitorStream -> "testing"
                    broadcastStatus == "ready" && !broadcast.contentDetails.monitorStream.enableMonitorStream -> "live"
                    broadcastStatus == "testing" -> "live"
                    else -> null
                }

                Logger.debug("[Stream monitor] Youtube try publish: next status =$nextStatus")
                when {
                    // YoutubeBroadcastMapper2 maps the transition call's response; with no next
                    // status, a plain result is returned instead.
                    nextStatus != null -> {
                        owner.youtubeRepository
                            .youtubeApiController
                            .doWithAuth(VideoDetailsQuery(owner.youtubeRepository.youtubeApiController, broadcast.id, nextStatus))
                            .map(YoutubeBroadcastMapper2)
                    }
                    else -> Single.just(StreamMonitorResult(GoLivePlatform.YOUTUBE))
                }
            }

            // An active broadcast whose stream is not yet active gets a plain result and no
            // transition request.
            broadcast.isActive && liveStream.status.streamStatus != "active" -> {
                Logger.debug("[Stream monitor] Youtube broadcast is not ready to publish. Waiting")
                Single.just(StreamMonitorResult(GoLivePlatform.YOUTUBE))
            }

            else -> Single.just(StreamMonitorResult(GoLivePlatform.YOUTUBE))
        }
    }
}
