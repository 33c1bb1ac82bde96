package unnamed

import com.ralvalix.ce.MulticamMixer

/**
 * Groups scene, mixer and input-removal collaborators for injection.
 */
class MevoSceneDependencies(
    val sceneRepository: SceneRepository,
    val multicamMixer: MulticamMixer,
    val removeMevoInputUseCase: ChatClient
) {
}
