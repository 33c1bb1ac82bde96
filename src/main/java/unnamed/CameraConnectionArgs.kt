/*
 * Groups the values one camera connection needs into an immutable data class with value equality
 * and copy().
 */
package unnamed

data class CameraConnectionArgs(
    val camera: MevoCamera,
    val inputQuality: VideoResolution,
    val backupQuality: RecordingInfo,
    val sessionStatus: Int,
    val password: String,
    val forceConnect: Boolean,
    val reconnect: Boolean,
    val videoDecoderType: SensorSettings,
    val sourceLatency: Int,
    val hevcInputBitrateKbps: Int
)
