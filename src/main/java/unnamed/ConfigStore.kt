package unnamed

/**
 * The RTMP URL rule of the destination form (StreamFormValidator.rtmpUrlValidator), built by
 * DefaultStateFactory. Its validate member is called only by UrlCheckSingle, which is not in the
 * build yet.
 */
class ConfigStore {
    /** An RTMP URL: the rtmp or rtmps scheme and a host. */
    fun validate(url: String): Boolean {
        val uri = android.net.Uri.parse(url.trim())
        return (uri.scheme == "rtmp" || uri.scheme == "rtmps") && !uri.host.isNullOrEmpty()
    }
}
