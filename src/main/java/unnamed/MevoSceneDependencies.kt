package unnamed

import com.ralvalix.ce.MulticamMixer
import io.reactivex.Completable

/**
 * Groups scene, mixer and input-removal collaborators for injection; removeSceneFromUi takes a
 * camera's scene off the mixer and then the camera itself (its scenes, source, input, settings).
 */
class MevoSceneDependencies(
    val sceneRepository: SceneRepository,
    val multicamMixer: MulticamMixer,
    val removeMevoInputUseCase: ChatClient
) {
    fun removeSceneFromUi(item: SceneItem): Completable = removeScene(item.id, item.mevoSerialNumber)

    fun removeScene(sceneId: Int, mevoSerialNumber: String): Completable = Completable.fromAction {
        multicamMixer.removeScene(sceneId)
        removeMevoInputUseCase.removeMevoInput(mevoSerialNumber)
    }
}
