/*
 * Translates mixer capture errors into UI CaptureError values and marks which of them count as
 * non-fatal. Streamer and recorder errors carry numeric codes that are matched to named cases, and
 * unmatched codes fall back to Unknown. The other error kinds map one to one. The non-fatal flag
 * is decided from the mapped CaptureError, not from the raw code, so two codes that map to the
 * same case always get the same flag.
 */
package unnamed

import com.ralvalix.ce.MulticamMixer
import com.ralvalix.ce.common_ui.data.model.golive.CaptureError

class CaptureErrorMapper(private val multicamMixer: MulticamMixer) :
    Converter<MulticamMixer.CaptureError2, CaptureErrorResult> {

    override fun convert(source: MulticamMixer.CaptureError2): CaptureErrorResult {
        // This when is an expression with no else branch, so it compiles only while it covers
        // every CaptureError2 subtype. A new subtype needs a branch here.
        val error: CaptureError = when (source) {
            is MulticamMixer.CaptureError2.StreamerError -> {
                // streamer error codes reported by the mixer
                val code = source.code
                // Branches are tried top to bottom. For example, 3 hits the 2, 3 branch and gives
                // Connection, and 7 falls in 4..9 and gives Auth. A code outside the listed
                // values, such as 0 or 13, gives Unknown.
                when (code) {
                    1 -> CaptureError.Streamer.WrongUrl
                    2, 3 -> CaptureError.Streamer.Connection
                    in 4..9 -> CaptureError.Streamer.Auth
                    10 -> CaptureError.Streamer.Publish
                    in 11..12 -> CaptureError.Streamer.Fatal
                    // Both 100 and the else branch give Unknown, so an explicit unknown code and
                    // an unlisted code look the same downstream.
                    100 -> CaptureError.Streamer.Unknown
                    // Reconnect is not in the non-fatal list below, so its result has isNonFatal
                    // false, unlike NotFatalRtmpReconnectAttemptFailed from code 106.
                    101 -> CaptureError.Streamer.Reconnect
                    102 -> CaptureError.Streamer.CriticalLowVideoEncodeSpeed
                    103 -> CaptureError.Streamer.DeadVideoEncoder
                    104 -> CaptureError.Streamer.CriticalLowAudioEncodeSpeed
                    105 -> CaptureError.Streamer.DeadAudioEncoder
                    106 -> CaptureError.Streamer.NotFatalRtmpReconnectAttemptFailed
                    107 -> CaptureError.Streamer.RtmpSlowConnection
                    else -> CaptureError.Streamer.Unknown
                }
            }
            is MulticamMixer.CaptureError2.RecorderError -> {
                // recorder error codes reported by the mixer
                when (source.code) {
                    -1000000 -> CaptureError.Recorder.OutOfSpace
                    -999999 -> CaptureError.Recorder.LowWritingSpeed
                    -999998 -> CaptureError.Recorder.FailedToCreateWriter
                    -999997 -> CaptureError.Recorder.Fatal
                    -999996 -> CaptureError.Recorder.Unknown
                    -999995 -> CaptureError.Recorder.CriticalLowVideoEncodeSpeed
                    -999994 -> CaptureError.Recorder.DeadVideoEncoder
                    -999993 -> CaptureError.Recorder.CriticalLowAudioEncodeSpeed
                    -999992 -> CaptureError.Recorder.DeadAudioEncoder
                    -999991 -> CaptureError.Recorder.MaximumAudioFrameAmountReached
                    -999990 -> CaptureError.Recorder.MaximumVideoFrameAmountReached
                    else -> CaptureError.Recorder.Unknown
                }
            }
            is MulticamMixer.CaptureError2.SlowCameraConnection -> CaptureError.SlowCameraConnection(source.inputId)
            is MulticamMixer.CaptureError2.HighCpuLoad -> CaptureError.HighCpuLoad
            is MulticamMixer.CaptureError2.AntilagNotification -> CaptureError.Streamer.RtmpAntilag
        }


        // Nine kinds are non-fatal: the low encode speed warnings from both streamer and recorder,
        // RTMP slow connection, the failed reconnect attempt, antilag, slow camera connection and
        // high CPU load. Dead encoders, out of space and every other case stay fatal. For example,
        // streamer code 102 maps to CriticalLowVideoEncodeSpeed and is non-fatal, while 103 maps
        // to DeadVideoEncoder and is fatal.
        val isNonFatal = error is CaptureError.Recorder.CriticalLowAudioEncodeSpeed ||
                error is CaptureError.Recorder.CriticalLowVideoEncodeSpeed ||
                error is CaptureError.Streamer.CriticalLowAudioEncodeSpeed ||
                error is CaptureError.Streamer.CriticalLowVideoEncodeSpeed ||
                error is CaptureError.Streamer.NotFatalRtmpReconnectAttemptFailed ||
                error is CaptureError.Streamer.RtmpSlowConnection ||
                error is CaptureError.SlowCameraConnection ||
                error is CaptureError.HighCpuLoad ||
                error is CaptureError.Streamer.RtmpAntilag
        return CaptureErrorResult(
            error,
            isNonFatal
        )
    }
}
