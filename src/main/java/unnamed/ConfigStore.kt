package unnamed

/**
 * The RTMP URL rule of the destination form (StreamFormValidator.rtmpUrlValidator), built by
 * DefaultStateFactory. Its validate member is called only by UrlCheckSingle, which is not in the
 * build yet.
 */
class ConfigStore
