package unnamed

/**
 * Resets a camera's settings to defaults; the settings view model holds it, no caller uses a
 * member yet and the camera command is not named in the code.
 */
class ResetMevoToDefaultsUseCase(
    private val mevoSettingsRepository: MevoSettingsRepository
)
