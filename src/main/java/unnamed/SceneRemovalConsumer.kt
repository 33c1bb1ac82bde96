/*
 * Removes a scene from the mixer and from the repository, then removes its Mevo input if no
 * remaining scene uses that input.
 */
package unnamed

import com.ralvalix.ce.data.Scene
import io.reactivex.functions.Consumer

class SceneRemovalConsumer<T>(val owner: MevoSceneDependencies) : Consumer<T> {
    override fun accept(t: T) {
        val scene = (t as Scene)
        owner.multicamMixer.removeScene(scene.getId())
        owner.sceneRepository.delete(scene)
        // The lookup runs after the delete, so only scenes still in the repository are checked;
        // find gives null when none shares the input id.
        val sameInputScene = owner.sceneRepository.getAll()
                .find { it.getInputId() == scene.getInputId() }

        // Input removal applies only to MevoScene instances, and it is keyed by their serial
        // number.
        if (scene is MevoScene && sameInputScene == null) {
            owner.removeMevoInputUseCase.removeMevoInput(scene.serialNumber)
        }
    }
}
