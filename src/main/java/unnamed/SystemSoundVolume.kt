package unnamed

/**
 * Volume of the camera's system sounds.
 */
enum class SystemSoundVolume {
    OFF,
    LOW,
    HIGH
}
