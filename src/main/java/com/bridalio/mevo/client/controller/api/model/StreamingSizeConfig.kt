/*
 * Describes a stream's video size and bitrates, serializable and with @JvmField fields exposed
 * directly as Java fields; configs are compared and labelled by height and maximum bitrate.
 */
package com.bridalio.mevo.client.controller.api.model

import java.io.Serializable

import kotlin.jvm.JvmField

class StreamingSizeConfig(
    @JvmField
    var videoWidth: Int = 0,
    @JvmField
    var videoHeight: Int = 0,
    @JvmField
    var videoBitrateMinKbps: Int = 0,
    @JvmField
    var videoBitrateMaxKbps: Int = 0,
    @JvmField
    var audioBitrateKbps: Int = 0
) : Serializable {

    var hevcVideoBitrateMinKbps: Int = 0
    var hevcVideoBitrateMaxKbps: Int = 0

    @Deprecated("not used anymore")
    var isAdaptiveStreaming = false
        private set

    @JvmField
    var backupStream = false

    @JvmField
    var fps = 0

    val is1080p: Boolean
        get() = videoHeight == 1080

    /**
     * Width, minimum bitrate, audio, fps and HEVC values are ignored; null is never the same.
     */
    fun isSame(second: StreamingSizeConfig?): Boolean {
        if (second == null) return false
        return videoHeight == second.videoHeight
                && videoBitrateMaxKbps == second.videoBitrateMaxKbps
    }

    /**
     * 4500 kbps at 1080 gives "1080p/4.5 Mbps", 6000 kbps gives "1080p/6 Mbps".
     */
    override fun toString(): String {
        // Whole megabits are shown without a fraction
        val mbps = if (videoBitrateMaxKbps % 1000 > 0) {
            videoBitrateMaxKbps.toFloat() / 1000
        } else {
            videoBitrateMaxKbps / 1000
        }
        return "${videoHeight}p/${mbps}" + " Mbps"
    }
}
