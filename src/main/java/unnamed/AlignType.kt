package unnamed

/**
 * Where a graphics item sits on the output picture; only over-the-shoulder items use FULLSCREEN.
 */
enum class AlignType {
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT,
    FULLSCREEN
}
