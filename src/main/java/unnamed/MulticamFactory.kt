/*
 * Koin definition factory that builds a DirectorAudioStore from the scope's SceneRepository and
 * MulticamMixer and ignores definition parameters.
 */
package unnamed

import com.ralvalix.ce.MulticamMixer
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MulticamFactory : Function2<Scope, DefinitionParameters, DirectorAudioStore> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DirectorAudioStore {
        return DirectorAudioStore(
            sceneRepository = scope.get(SceneRepository::class, null, null),
            multicamMixer = scope.get(MulticamMixer::class, null, null)
        )
    }
}
