/*
 * Acts only on mixer events that mark the end of a capture and ignores all other event types. It
 * stops the stream health calculator and reads its counters. For a stream that ran longer than the
 * timeout, it works out whether input and output were healthy, then logs that verdict, publishes
 * it and feeds it into a follow-up action. Finally it sends a StreamEndedEvent built from either
 * the stream or the record settings and state.
 */
package unnamed

import com.ralvalix.ce.MulticamMixer
import com.ralvalix.multicam.analytics.model.events.StreamEndedEvent
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.rx2.rxSingle

class MixerEventHandler(private val receiver: StreamAnalyticsReporter) :
    (MulticamMixer.MixerEvent) -> Unit {

    override fun invoke(event: MulticamMixer.MixerEvent) {
        if (event is MulticamMixer.MixerEvent.EndedEvent) {
            // Any EndedEvent other than StreamEnded takes the record branches below.
            val isStopped = event is MulticamMixer.MixerEvent.EndedEvent.StreamEnded

            // LEFT OUT until the engine's go-live stats carry encoder drop counts (JniGoLiveStats holds the output bitrates only)
            // val encoders = receiver.multicamMixer.goLiveStats
            // Drops are pulled from the mixer before stop so the frozen state includes the final
            // encoder counts.
            // receiver.streamHealthCalc.encoderDrop(encoders)
            receiver.streamHealthCalc.stop()
            // Read once, after stop(), and reused for the log line, the health verdict and the
            // analytics event.
            val statsCopy = receiver.streamHealthCalc.stats

            Logger.log("Capture ended. Stream=$isStopped; Duration sec=${event.durationSec}; Stats=$statsCopy;")

            // Health is judged only for streams that ran longer than TIMEOUT_SECONDS. Shorter
            // streams and recordings skip the verdict but still send the analytics event.
            if (isStopped && event.durationSec > StreamAnalyticsReporter.TIMEOUT_SECONDS) {
                // Falls back to P480 when there are no stream values or no quality is set.
                val quality = receiver.streamValues?.streamSettings?.streamQuality
                    ?: VideoQuality.P480
                // Input is healthy only with zero slow camera connections and zero camera
                // reconnects. Output is healthy only with zero RTMP slow connections, zero RTMP
                // reconnects and zero antilag notices. For example, a single RTMP reconnect makes
                // the stream unsuccessful even when the input is perfect. highCpuLoadCount plays
                // no part in the verdict.
                val inputHealth = statsCopy.slowCameraConnectionCount == 0 && statsCopy.cameraReconnectCount == 0
                val outputHealth = statsCopy.rtmpSlowConnectionCount == 0 && statsCopy.rtmpReconnectCount == 0 &&
                        statsCopy.rtmpAntilagCount == 0
                val result = StreamHealthResult(quality, inputHealth, outputHealth)
                if (inputHealth) {
                    Logger.log("Stream input quality good.")
                }
                if (result.inputGood && result.outputGood) {
                    Logger.log("Stream is successful.")
                } else  {
                    Logger.log("Stream is unsuccessful.")
                }
                // StateCheckAction runs as a coroutine wrapped in a Single, and its result goes to
                // BooleanTriggerLambda. The subscription is added to receiver.disposables so it is
                // disposed along with them.
                val toggleActionSingle = rxSingle { StateCheckAction(receiver, result).run() }
                toggleActionSingle
                    .applySchedulers()
                    .subscribeSafe(BooleanTriggerLambda(receiver))
                    .addTo(receiver.disposables)
                receiver.streamHealthResults.onNext(result)
            }

            // For a stream, mode is the display name from the stream values. For a recording, mode
            // is Record when record values exist. A missing value becomes an empty string rather
            // than null.
            val mode = if (isStopped) {
                receiver.streamValues?.displayName ?: ""
            } else {
                if (receiver.recordValues != null) "Record" else ""
            }
            val preset = if (isStopped) {
                receiver.streamValues?.streamSettings?.streamQuality?.let { receiver.resolveString(it) } ?: ""
            } else {
                receiver.recordValues?.recordSettings?.recordToPhoneQuality?.let { receiver.resolveString(it) } ?: ""
            }
            // State is the string form of the stream state or the record state, whichever matches
            // the kind of capture that ended.
            val state = if (isStopped) {
                receiver.captureStateRepository.streamState().toString()
            } else {
                receiver.captureStateRepository.recordState().toString()
            }
            receiver.send(StreamEndedEvent(mode, preset, state, event.durationSec,
                statsCopy.rtmpSlowConnectionCount,
                statsCopy.slowCameraConnectionCount,
                statsCopy.highCpuLoadCount,
                statsCopy.rtmpReconnectCount,
                statsCopy.cameraReconnectCount))
        }
    }
}
