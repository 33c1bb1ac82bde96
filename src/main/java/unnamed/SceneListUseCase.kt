/*
 * Exposes the scene repository's getAll stream as the scene list.
 */
package unnamed

import com.ralvalix.ce.data.Scene
import io.reactivex.Observable

class SceneListUseCase (val sceneRepository: SceneRepository) {
    fun getScenes(): Observable<List<Scene>> = sceneRepository.getAll()
}
