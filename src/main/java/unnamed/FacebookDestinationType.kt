package unnamed

/**
 * Where a Facebook stream goes; stored by ordinal, so append new values.
 */
enum class FacebookDestinationType {
    PROFILE,
    PAGE,
    GROUP,
    LIVE_VIDEO
}
