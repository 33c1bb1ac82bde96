package unnamed

import com.ralvalix.ce.MulticamMixer

/**
 * Builds a DirectorAudioStore from the scene repository and mixer in the scope.
 */
object MulticamFactory : Function2<qa6, ka6, DirectorAudioStore> {
    override fun invoke(scope: qa6, parameters: ka6): DirectorAudioStore {
        return DirectorAudioStore(
            sceneRepository = scope.get(SceneRepository::class, null, null),
            multicamMixer = scope.get(MulticamMixer::class, null, null)
        )
    }
}
