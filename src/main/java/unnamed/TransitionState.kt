package unnamed

/**
 * A crop transition in frames toward a tracker: the view counts its frames as they are drawn; the
 * cancel period is sent to the camera as the delay before the move.
 */
class TransitionState(var totalFrames: Int, val useCancelPeriod: Boolean, val trackerId: Int) {
    var elapsedFrames = 0
    var delayFrames = 0
    var cancelPeriod: Int
        get() = delayFrames
        set(value) {
            delayFrames = value
        }
    val startFrame: Int get() = elapsedFrames
    val endFrame: Int get() = totalFrames
}
