package unnamed

/**
 * Plain holder that groups the camera list collaborators so they can be passed as one constructor
 * argument.
 */
internal class CameraListDependencies(
    val mevoCameraRepository: CameraRepository,
    val isForceUpdateRequiredUseCase: FirmwareVersionChecker,
    val isUpdateRequiredUseCase: FirmwareSupportChecker,
    val mevoInputRepository: MevoInputRepository,
    val mevoSettingsRepository: MevoSettingsRepository,
    val mevoSettingsToMevoCamera: CameraStateMapper,
    val observeMevoFwUpdatingStatusesUseCase: MevoFwHolder
)
