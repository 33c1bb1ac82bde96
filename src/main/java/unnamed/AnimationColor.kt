package unnamed

/**
 * The camera's light-ring identify-animation colour, stored in the camera setting
 * "identify_animation" by ordinal (0..3).
 */
enum class AnimationColor {
    WHITE,
    RED,
    GREEN,
    BLUE
}
