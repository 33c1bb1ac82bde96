package unnamed

import io.reactivex.Completable

/**
 * Takes the FFOV output scene (id 65534) out of the scene list.
 */
class RemoveFfovOutputSceneUseCase(val sceneRepository: SceneRepository) {
    fun execute(): Completable = Completable.fromAction {
        sceneRepository.getScenes().filter { it.id == 65534 }.forEach(sceneRepository::removeScene)
    }
}
