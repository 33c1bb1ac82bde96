/*
 * Immutable holder of developer options, such as the latency override, decoder choice and debug
 * drawing flags; data class equality and copy() let one option change while the others stay the
 * same.
 */
package unnamed

data class DevSettings(
        val showDebugStatistics: Boolean,
        val latestFwCdnUrl: String?,
        val drawDebugInfoToPgmFrame: Boolean,
        val drawAllScenesToPgmFrame: Boolean,
        val mvtpSourceLatencyMs: Int,
        val maxConnectedMevoLimit: Int,
        val overrideMvtpSourceLatency: Boolean,
        val showMevoFwVersion: Boolean,
        val preferredVideoDecType: VideoDecoderType,
        val useNsdManager: Boolean,
        val showCropPreview: Boolean,
        val drawRealTransitionCrop: Boolean,
        val hideNetworkNotifications: Boolean,
        val inAppUpdateShowedTimestamp: Long,
        val version: Int,
        val hevcInputBitrateKbps: Int
) {

    /**
     * The empty companion provides DevSettings.Companion as a target for extension functions.
     */
    companion object

}
