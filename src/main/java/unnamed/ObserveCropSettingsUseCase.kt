package unnamed

/**
 * Gives the crop settings screen the app settings repository it observes.
 */
class ObserveCropSettingsUseCase(
    val appSettingsRepository: AppSettingsRepository
)
