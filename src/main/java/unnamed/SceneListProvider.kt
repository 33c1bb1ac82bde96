package unnamed

import com.ralvalix.ce.data.Scene
import io.reactivex.Observable

/**
 * The small scenes: every scene but the program output (id 65535).
 */
class SceneListProvider(private val observeAllScenesUseCase: SceneListUseCase) {

    fun observeScenesWithoutOutput(): Observable<List<Scene>> =
        observeAllScenesUseCase.getScenes().map { scenes -> scenes.filter { it.id != 65535 } }
}
