/*
 * Gives two views of the scene list narrowed to id 65535: the matching scene as a GlScene, or the
 * filtered lists themselves.
 */
package unnamed

import com.ralvalix.ce.data.Scene
import io.reactivex.Observable

class SceneListProvider2(
    private val observeAllScenesUseCase: SceneListUseCase,
) {

    /**
     * flatMap with Int.MAX_VALUE concurrency subscribes to every inner stream; lists without the
     * id add nothing.
     */
    fun observeCurrentScene(): Observable<GlScene> =
        observeAllScenesUseCase.getScenes()
            .flatMap(FirstSceneMapper, false, Int.MAX_VALUE)

    /** The program output scene (id 65535) while it is in the scene list. */
    fun execute(): Observable<List<Scene>> =
        observeAllScenesUseCase.getScenes().map { scenes -> scenes.filter { it.id == 65535 } }

    /**
     * Emits at most one GlScene per list, from the first scene with id 65535; an empty list gives
     * an empty stream.
     */
    object FirstSceneMapper : Mapper<List<Scene>, Observable<GlScene>> {
        override fun apply(list: List<Scene>): Observable<GlScene> =
            list.find { it.id == 65535 }
                ?.let { Observable.just(it.toGlScene()) }
                ?: Observable.empty()
    }
}
