package unnamed

/**
 * Volume of the camera's system sounds: the speaker mode the settings screen sets (MUTED, LOW, HIGH).
 */
typealias SystemSoundVolume = SpeakerMode
