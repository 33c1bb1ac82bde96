package unnamed

import com.ralvalix.ce.data.Scene
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * Takes a scene looked up by id off the mixer and its camera out of the list (the scenes popup's
 * disconnect confirmation, [DeleteSceneConfirmListener]); emits the scene once done.
 */
class RemoveSceneFromUiFunction(private val useCase: MevoSceneDependencies) : Function<Scene, SingleSource<Scene>> {
    override fun apply(scene: Scene): SingleSource<Scene> =
        useCase.removeScene(scene.id, (scene as MevoScene).serialNumber).toSingleDefault(scene)
}
