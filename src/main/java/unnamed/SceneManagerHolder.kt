package unnamed

import com.ralvalix.ce.ui.SceneManager

/**
 * Holder passing the SceneManager as one dependency.
 */
class SceneManagerHolder(
    val sceneManager: SceneManager
) {
    /** Emits each time the scenes' frames are drawn. */
    operator fun invoke() = sceneManager.observeFrameDrawn()
}
