package unnamed

import com.ralvalix.ce.MulticamMixer

/**
 * Groups the collaborators needed by the small scenes screen into one holder.
 */
class SmallScenesDependencies(
    val multicamMixer: MulticamMixer,
    val getAllSmallScenesUseCase: SceneListProvider,
    val mevoInputRepository: MevoInputRepository,
    val mevoSettingsRepository: MevoSettingsRepository
)
