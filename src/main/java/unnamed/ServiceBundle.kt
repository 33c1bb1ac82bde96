/*
 * Pairs the scene list provider with the mixer holder in one value.
 */
package unnamed

class ServiceBundle(
    val sceneListProvider: SceneListProvider,
    val multicamMixerHolder: MulticamMixerHolder
)
