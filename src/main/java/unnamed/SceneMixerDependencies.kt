/*
 * Bundles a scene repository and a multicam mixer to pass together.
 */
package unnamed

import com.ralvalix.ce.MulticamMixer

class SceneMixerDependencies(val sceneRepository: SceneRepository, val multicamMixer: MulticamMixer) {
}
