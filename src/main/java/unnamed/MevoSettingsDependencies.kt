package unnamed

/**
 * The camera controller (its notifications) and the stored camera settings (their names).
 */
class MevoSettingsDependencies(
    val multiCameraController: MultiCameraController,
    val getMevoSettingsUseCase: MevoSettingsHolder
)
