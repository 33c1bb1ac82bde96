package unnamed

import com.ralvalix.ce.data.Scene
import io.reactivex.Observable

class SceneListProvider2(
    private val observeAllScenesUseCase: SceneListUseCase,
) {

    /**
     * Emits the scene with id 65535 from each scene list, skipping lists without it.
     */
    fun observeCurrentScene(): Observable<GlScene> =
        observeAllScenesUseCase.getScenes()
            .flatMap(FirstSceneMapper, false, Int.MAX_VALUE)

    object FirstSceneMapper : Mapper<Any, Any> {
        // Returns an empty observable when no identified scene has that id, so nothing is emitted.
        override fun apply(list: Any): Any =
            (list as List<Scene>).find { it is IdentifiedScene && it.id == 65535 }
                ?.let { JustObservable(it.toGlScene()) }
                ?: ObservableEmpty.INSTANCE
    }
}
