/*
 * Describes the errors raised while a capture is running, split into recorder failures, streamer
 * failures, one camera-specific error and a CPU load error. @Keep keeps the class names intact,
 * and toString depends on those names.
 */
package com.ralvalix.ce.common_ui.data.model.golive

import androidx.annotation.Keep

@Keep
sealed class CaptureError {
    @Keep
    data class SlowCameraConnection(val inputId: Int) : CaptureError()

    @Keep
    sealed class Recorder : CaptureError() {
        @Keep
        object OutOfSpace : Recorder()
        @Keep
        object LowWritingSpeed : Recorder()
        @Keep
        object FailedToCreateWriter : Recorder()
        @Keep
        object Fatal : Recorder()
        @Keep
        object CriticalLowVideoEncodeSpeed : Recorder()
        @Keep
        object DeadVideoEncoder : Recorder()
        @Keep
        object CriticalLowAudioEncodeSpeed : Recorder()
        @Keep
        object DeadAudioEncoder : Recorder()
        @Keep
        object MaximumAudioFrameAmountReached : Recorder()
        @Keep
        object MaximumVideoFrameAmountReached : Recorder()
        @Keep
        object Unknown : Recorder()
    }

    @Keep
    sealed class Streamer : CaptureError() {
        @Keep
        object WrongUrl : Streamer()
        @Keep
        object Connection : Streamer()
        @Keep
        object Auth : Streamer()
        @Keep
        object Publish : Streamer()
        @Keep
        object Fatal : Streamer()
        @Keep
        object Reconnect : Streamer()
        @Keep
        object CriticalLowVideoEncodeSpeed : Streamer()
        @Keep
        object DeadVideoEncoder : Streamer()
        @Keep
        object CriticalLowAudioEncodeSpeed : Streamer()
        @Keep
        object DeadAudioEncoder : Streamer()
        @Keep
        object NotFatalRtmpReconnectAttemptFailed : Streamer()
        @Keep
        object Unknown : Streamer()
        @Keep
        object RtmpSlowConnection : Streamer()
        @Keep
        object RtmpAntilag : Streamer()
    }

    @Keep
    object HighCpuLoad : CaptureError()


    /**
     * Returns the bare class name, so Recorder.Fatal and Streamer.Fatal both print "Fatal".
     * SlowCameraConnection is a data class, so it generates its own toString, for example
     * "SlowCameraConnection(inputId=2)".
     */
    override fun toString(): String {
        return javaClass.simpleName
    }

}
