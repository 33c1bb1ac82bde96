/*
 * Koin definition that builds an AutoDirectorConfigSender from a ConfigRepository and an
 * AudioLevelMeter resolved from the given scope, ignoring the definition parameters.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters

internal object AuthSessionDefinition : Function2<Scope, DefinitionParameters, AutoDirectorConfigSender> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): AutoDirectorConfigSender {
        return AutoDirectorConfigSender(
            scope.get<ConfigRepository>(),
            scope.get<AudioLevelMeter>()
        )
    }

}
