package unnamed

/**
 * The camera's current video format (`current_video_format`): frame size in pixels and frame rate.
 */
data class MevoVideoFormat(val width: Double, val height: Double, val fps: Double)

/** The crop events and combiners name the video format FrameInfo. */
typealias FrameInfo = MevoVideoFormat
