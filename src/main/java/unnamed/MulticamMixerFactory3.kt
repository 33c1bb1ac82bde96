/*
 * Factory function that builds SceneMixerDependencies from the Scope's scene repository and
 * multicam mixer, leaving the parameters unread.
 */
package unnamed

object MulticamMixerFactory3 : (Scope, DefinitionParameters) -> SceneMixerDependencies {

    override fun invoke(p1: Scope, p2: DefinitionParameters) = SceneMixerDependencies(
        sceneRepository = p1.get(),
        multicamMixer = p1.get(),
    )
}
