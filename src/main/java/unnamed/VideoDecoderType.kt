package unnamed

/**
 * The video codec the app asks a camera's stream to use; DEFAULT leaves the choice to the camera.
 */
enum class VideoDecoderType {
    H264,
    HEVC,
    DEFAULT
}
