package unnamed

import com.ralvalix.ce.data.Scene
import io.reactivex.Observable

class ScenesObserverHolder
/**
 * Holds the use case that observes all scenes.
 */
constructor(val observeAllScenesUseCase: SceneListUseCase) {
    /** The FFOV output scene (id 65534) while it is in the scene list. */
    fun execute(): Observable<List<Scene>> =
        observeAllScenesUseCase.getScenes().map { scenes -> scenes.filter { it.id == 65534 } }
}
