package unnamed

import io.reactivex.functions.Function5

/**
 * Zips what a connect needs (capture state, input quality, dev settings, record settings, source
 * latency) with the camera and the caller's password and flags into the connection args.
 */
class CameraCombiner(
    private val camera: MevoCamera,
    private val password: String,
    private val forceConnect: Boolean,
    private val reconnect: Boolean
) : Function5<CaptureState, VideoResolution, DevSettings, RecordSettings, Int, CameraConnectionArgs> {

    override fun apply(
        captureState: CaptureState,
        inputQuality: VideoResolution,
        devSettings: DevSettings,
        recordSettings: RecordSettings,
        sourceLatency: Int
    ): CameraConnectionArgs = CameraConnectionArgs(
        camera,
        inputQuality,
        recordSettings.recordToSdCardQuality,
        captureState.ordinal,
        password,
        forceConnect,
        reconnect,
        devSettings.preferredVideoDecType,
        sourceLatency,
        devSettings.hevcInputBitrateKbps
    )
}
