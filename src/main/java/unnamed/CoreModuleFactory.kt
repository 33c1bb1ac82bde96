/*
 * Builds LiveSessionDependencies from four scope-resolved dependencies, passed positionally in
 * constructor order and without qualifiers; the definition parameters are ignored.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CoreModuleFactory : Function2<Scope, DefinitionParameters, LiveSessionDependencies> {
    override fun invoke(
        p1: Scope,
        p2: DefinitionParameters,
    ) = LiveSessionDependencies(
        p1.get(AppSettingsRepository::class, null, null),
        p1.get(CameraSceneController::class, null, null),
        p1.get(GoLiveSettingsRepository2::class, null, null),
        p1.get(ProfileSettings::class, null, null),
    )
}
