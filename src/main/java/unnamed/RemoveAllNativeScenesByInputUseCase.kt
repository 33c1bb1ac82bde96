package unnamed

import com.ralvalix.ce.MulticamMixer

/**
 * The scene list and the mixer, for removing every mixer scene fed by one camera input.
 */
class RemoveAllNativeScenesByInputUseCase(
    val sceneProvider: SceneRepository,
    val sceneManager: MulticamMixer
)
