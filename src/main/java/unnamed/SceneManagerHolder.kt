package unnamed

import com.ralvalix.ce.ui.SceneManager

/**
 * Holder passing the SceneManager as one dependency.
 */
class SceneManagerHolder(
    val sceneManager: SceneManager
)
