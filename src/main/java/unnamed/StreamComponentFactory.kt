/*
 * Builds DestinationRepositories from eight dependencies resolved from the Koin scope without
 * qualifiers. They are passed positionally, so this list must follow the constructor's parameter
 * order whenever parameters are added or reordered. The definition parameters are not used.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object StreamComponentFactory : Function2<Scope, DefinitionParameters, DestinationRepositories> {
    override fun invoke(
        p1: Scope,
        p2: DefinitionParameters,
    ) = DestinationRepositories(
        p1.get(FacebookDestinationRepository::class, null, null),
        p1.get(GoLiveService::class, null, null),
        p1.get(DestinationRepository2::class, null, null),
        p1.get(ThumbnailGenerator::class, null, null),
        p1.get(UploadRetryPolicy::class, null, null),
        p1.get(UploadSource::class, null, null),
        p1.get(AuthAndRemoteConfig::class, null, null),
        p1.get(AuthRemoteConfig::class, null, null),
    )
}
