/*
 * Maps each Scene to a GlScene in order, so an empty list gives an empty list.
 */
package unnamed

import com.ralvalix.ce.data.Scene
import io.reactivex.functions.Function

object SceneListMapper : Function<List<Scene>, List<GlScene>> {
    override fun apply(scenes: List<Scene>): List<GlScene> {
        return scenes.map { scene -> scene.toGlScene() }
    }
}
