package unnamed

/**
 * A wrapper for related scene and capture components.
 */
class SceneObserverHelper(
    val observeAllScenesUseCase: SceneListUseCase,
    val observePgmSceneIdUseCase: MulticamMixerHolder,
    val captureStateUseCase: CaptureStateUseCase,
    val settingsRepository: MevoSettingsRepository
)
