/*
 * Emits the first scene in a list that is an IndexedScene with index 65534, converted by
 * toGlScene. A list with no such scene yields an empty Observable.
 */
package unnamed

import com.ralvalix.ce.data.Scene
import io.reactivex.Observable
import io.reactivex.functions.Function

private object FirstVisibleSceneMapper : Function<List<Scene>, Observable<GlScene>> {
    override fun apply(list: List<Scene>): Observable<GlScene> {
        val visibleScene = list.firstOrNull {
            it is IndexedScene && it.index == 65534
        } as Scene?
        return if (visibleScene == null) {
            Observable.empty()
        } else {
            Observable.just(toGlScene(visibleScene))
        }
    }
}
