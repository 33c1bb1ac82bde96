/*
 * Keeps the current scenes in a mutable list and mirrors each add and removal into SceneManager.
 * After every change it publishes a copied snapshot through a BehaviorSubject, so getAll
 * subscribers receive the latest list at once. Lookups read the subject's latest snapshot.
 */
package unnamed

import com.ralvalix.ce.data.Scene
import com.ralvalix.ce.ui.SceneManager
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class SceneRepository2(val sceneManager: SceneManager) : SceneRepository {

    /**
     * Only ever increases, so ids given to MevoScenes are not reused after removal; the first add
     * gets 1.
     */
    var sceneCounter = 0

    private val scenes: MutableList<Scene> = mutableListOf()
    private val scenesSubject = BehaviorSubject.createDefault(scenes.toList())

    /**
     * Returns the backing list itself, so edits made through it reach no subscriber until
     * notifyScenesChanged runs.
     */
    override fun getScenes() = scenes

    /**
     * The BehaviorSubject replays its latest snapshot, so firstOrError completes at once; an
     * unknown id fails with NoSuchElementException.
     */
    override fun getById(id: Int) =
        scenesSubject.map(SceneByIdMapper(id)).firstOrError()

    override fun setAutoDirectorPreferred2(id: Int, preferred: Boolean) =
        scenesSubject.map(SceneByIdMapper(id)).firstOrError()
        .doOnSuccess {
            it.autoDirectorPreferred = preferred
            notifyScenesChanged()
        }.ignoreElement()

    override fun removeScene(scene: Scene) {
        sceneManager.clearScene(scene)
        scenes.remove(scene)
        notifyScenesChanged()
    }

    override fun deleteAll() {
        scenes.forEach(sceneManager::clearScene)
        scenes.clear()
        notifyScenesChanged()
    }

    override fun addScene(scene: Scene) {
        sceneCounter += 1
        // MevoScenes are rebuilt with the counter as their id; other scenes keep their own id.
        val updatedScene = if (scene is MevoScene) {
            MevoScene(sceneCounter, scene.inputId, scene.serialNumber)
        } else {
            scene
        }
        sceneManager.addScene(updatedScene)
        scenes.add(updatedScene)
        notifyScenesChanged()
    }

    override fun removeSceneBySerialNumber(serialNumber: String) {
        // filterIsInstance builds a separate list, so removing from scenes inside forEach does not
        // alter the list being iterated.
        scenes.filterIsInstance<MevoScene>()
        .filter { it.serialNumber == serialNumber }.forEach {
            sceneManager.clearScene(it)
            scenes.remove(it)
        }
        notifyScenesChanged()
    }

    fun notifyScenesChanged() {
        scenesSubject.onNext(scenes.toList())
    }

    override fun getAll(): Observable<List<Scene>> = scenesSubject

    private class SceneByIdMapper(private val id: Int): Mapper<List<Scene>, Scene> {
        override fun apply(list: List<Scene>): Scene {
            return list.firstOrNull { it.id == id } ?: throw NoSuchElementException()
        }
    }
}
