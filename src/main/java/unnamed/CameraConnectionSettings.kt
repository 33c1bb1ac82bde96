/*
 * Mutable holder of one camera's stream and connection settings. Each field starts null, zero,
 * false or H264 until callers assign it.
 */
package unnamed

class  CameraConnectionSettings  {
    var name: String? = null
    var url: String? = null
    var width: Int? = null
    var height: Int? = null
    var bitrate: Int = 0
    var settingsResponse: SettingsMapResponse? = null
    var networkResponse: MapBackedResponse2? = null
    var enabled = false
    var codec = VideoDecoderType.H264
    var localIp: String = ""
    var remoteIp: String = ""
    var sessionNumber = 0
    var mvtpPgmPort = 0
    var syncCameraPort = 0
}
