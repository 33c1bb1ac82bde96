/*
 * Contract for the scene list, mixing synchronous reads and mutators with Rx lookups by id, a full
 * list stream and the auto director preference setter.
 */
package unnamed

import com.ralvalix.ce.data.Scene
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The production's scenes (program and camera scenes) as SceneRepository2 keeps them.
 */
interface SceneRepository {
    /**
     * RemoveFfovOutputSceneUseCase filters this into a new list before calling removeScene on each
     * match.
     */
    fun getScenes(): MutableList<Scene>

    fun getById(id: Int): Single<Scene>

    fun setAutoDirectorPreferred2(id: Int, preferred: Boolean): Completable

    fun removeScene(scene: Scene)

    fun deleteAll()

    fun addScene(scene: Scene)

    fun removeSceneBySerialNumber(serialNumber: String)

    fun getAll(): Observable<List<Scene>>
}
