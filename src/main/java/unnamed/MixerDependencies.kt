/*
 * Groups the scene repository and the multicam mixer into one value to pass on.
 */
package unnamed

import com.ralvalix.ce.MulticamMixer

class MixerDependencies(
    val sceneRepository: SceneRepository,
    val multicamMixer: MulticamMixer,
)
