/*
 * Builds GfxItemStore from the scope's unqualified MulticamMixer and MixerSettings, in that
 * constructor order; the definition parameters are not used.
 */
package unnamed

import com.ralvalix.ce.MulticamMixer

object MixerControllerDefinition : Function2<Scope, DefinitionParameters, GfxItemStore> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GfxItemStore {
        return GfxItemStore(
            scope.get(MulticamMixer::class, null, null),
            scope.get(MixerSettings::class, null, null)
        )
    }
}
