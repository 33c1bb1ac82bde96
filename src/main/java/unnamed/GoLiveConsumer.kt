/*
 * Starts a live stream when a GoLiveSettings value arrives. The chosen stream quality's size and
 * bitrates, plus the custom-RTMP flag, become a StreamingConfig. That config goes to the host's
 * service controller, and the resulting prepare-and-stream subscription is held by that
 * controller.
 */
package unnamed

import com.ralvalix.ce.capture.StreamingConfig
import io.reactivex.rxkotlin.addTo

class GoLiveConsumer<T>(
    val host: RecordController,
    val isCustomRtmp: Boolean,
) : RxConsumer<Any> {

    override fun accept(it: Any) {
        // The incoming value must be a GoLiveSettings, otherwise this cast throws
        // ClassCastException.
        val goLiveSettings = it as GoLiveSettings
        Logger.d("Starting GoLive with settings: $goLiveSettings, isCustomRtmp[$isCustomRtmp]")
        val cameraSceneController = host.serviceController
        val streamingConfig = goLiveSettings.streamQuality.run {
            StreamingConfig(
                width = width,
                height = height,
                videoStartBitrateKbps = bitrate.videoBitrate,
                videoMinBitrateKbps = bitrate.streamVideoBitrateMin,
                videoMaxBitrateKbps = bitrate.streamVideoBitrateMax,
                audioBitrateKbps = bitrate.audioBitrate,
                isCustomRtmp = isCustomRtmp
            )
        }

        // Success is ignored and errors are only logged. Adding the subscription to the
        // controller's disposables lets the controller dispose of it along with its others.
        cameraSceneController
            .prepareAndStreamUseCase(streamingConfig)
            .applySchedulers()
            .subscribe({ }, Logger::e)
            .addTo(cameraSceneController.disposables)
    }

}
