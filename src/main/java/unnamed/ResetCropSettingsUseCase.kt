package unnamed

/**
 * Gives the crop settings screen's reset button the repository that restores the default crop
 * settings.
 */
class ResetCropSettingsUseCase(
    val repository: AppSettingsRepository
)
