package unnamed

/**
 * Light-ring mode of a camera, in the order of the camera's led_mode values (0..3).
 */
enum class LedMode {
    ON,
    HIDE_CROP,
    STEALTH_MODE,
    OFF
}
