/*
 * Builds the CameraConnectionArgs for a camera from five input values plus the fixed source, name,
 * splash and HDMI-audio flags. As an RxJava Function5 it can be passed to a five-source combining
 * operator. apply keeps no state between calls.
 */
package unnamed

class CameraConnectionCombiner(
    private val source: MevoCamera,
    private val name: String,
    private val revealSplash: Boolean,
    private val usesHdmiAudio: Boolean
) : io.reactivex.functions.Function5<CaptureState, VideoResolution, DevSettings, RecordSettings, Int, CameraConnectionArgs> {

    override fun apply(
        captureState: CaptureState,
        inputQuality: VideoResolution,
        devSettings: DevSettings,
        recordSettings: RecordSettings,
        sourceLatency: Int
    ): CameraConnectionArgs {
        // Retries are allowed only while capture is ACTIVE (5). IDLE or any other state gives 0.
        val maxRetries = when (captureState) {
            CaptureState.ACTIVE -> 5
            else -> 0
        }
        return CameraConnectionArgs(
            source,
            inputQuality,
            recordSettings.recordToSdCardQuality,
            maxRetries,
            name,
            revealSplash,
            usesHdmiAudio,
            devSettings.preferredVideoDecType,
            sourceLatency,
            devSettings.hevcInputBitrateKbps
        )
    }
}
