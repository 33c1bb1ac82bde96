/*
 * Koin definition factory creating a MixerSceneController with its scene repository and mixer
 * resolved from the scope; parameters are unused.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters

object MixerDependencyFactory : Function2<Scope, DefinitionParameters, MixerSceneController> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): MixerSceneController {
        return MixerSceneController(
            sceneRepository = p1.get(),
            mixer = p1.get()
        )
    }
}
