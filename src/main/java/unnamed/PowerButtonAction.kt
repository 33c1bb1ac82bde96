package unnamed

/**
 * Quick action of the camera's power button, in the order of its power_button_action values (0..2).
 */
enum class PowerButtonAction {
    NONE,
    STREAM,
    RECORD
}
