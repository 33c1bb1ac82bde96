package unnamed

/**
 * Groups the settings and controller objects used by a live session.
 */
class LiveSessionDependencies(
    val appSettingsRepository: AppSettingsRepository,
    val serviceController: CameraSceneController,
    val goLiveSettingsRepository: GoLiveSettingsRepository2,
    val recordSettingsRepository: ProfileSettings
) {
    // Raises the preset to the first one of the given resolution when its own is lower.
    fun findMatchingState(preset: VideoPreset, resolution: VideoResolution): VideoPreset =
        if (preset.qualityPreset < resolution) VideoPreset.values().first { it.qualityPreset == resolution } else preset
}
