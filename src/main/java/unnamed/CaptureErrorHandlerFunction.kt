/*
 * Turns capture errors into stream health counters or analytics failure reports. Four error kinds
 * each add one to their own counter in the receiver's health calculator, but only while it is
 * tracking. Other streamer errors are reported as stream start failures when analytics is enabled.
 * Recorder writer creation failures are reported as record start failures.
 */
package unnamed

import com.ralvalix.ce.common_ui.data.model.golive.CaptureError

class CaptureErrorHandlerFunction(private val receiver: StreamAnalyticsReporter) :
    (CaptureErrorResult) -> Unit {
    override fun invoke(errorResult: CaptureErrorResult) {
        // Branch order matters because when takes the first match: RtmpSlowConnection and
        // RtmpAntilag are streamer errors too, so placing the general Streamer branch above them
        // would report them as start failures instead of counting them.
        when (val error = errorResult.error) {
            is CaptureError.Streamer.RtmpSlowConnection -> {
                val healthCalc = receiver.streamHealthCalc
                if (healthCalc.isTracking) {
                    val stats = healthCalc.stats
                    // The stats object is replaced with a copy rather than changed in place, so a
                    // count of 2 is stored as 3 in a new stats instance.
                    healthCalc.stats = stats.copy(rtmpSlowConnectionCount = stats.rtmpSlowConnectionCount + 1)
                }
            }
            is CaptureError.SlowCameraConnection -> {
                val healthCalc = receiver.streamHealthCalc
                if (healthCalc.isTracking) {
                    val stats = healthCalc.stats
                    healthCalc.stats = stats.copy(slowCameraConnectionCount = stats.slowCameraConnectionCount + 1)
                }
            }
            is CaptureError.HighCpuLoad -> {
                val healthCalc = receiver.streamHealthCalc
                if (healthCalc.isTracking) {
                    val stats = healthCalc.stats
                    healthCalc.stats = stats.copy(highCpuLoadCount = stats.highCpuLoadCount + 1)
                }
            }
            is CaptureError.Streamer.RtmpAntilag -> {
                val healthCalc = receiver.streamHealthCalc
                if (healthCalc.isTracking) {
                    val stats = healthCalc.stats
                    healthCalc.stats = stats.copy(rtmpAntilagCount = stats.rtmpAntilagCount + 1)
                }
            }
            is CaptureError.Streamer -> {
                if (receiver.analyticsEnabledFlag) {
                    receiver.reportStreamStartFailure(error.toString())
                }
            }
            is CaptureError.Recorder.FailedToCreateWriter -> receiver.reportRecordStartFailure(error.toString())
            else -> {}
        }
    }
}
