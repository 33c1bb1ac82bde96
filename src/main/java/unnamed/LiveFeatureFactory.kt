/*
 * Koin definition factory that builds an RtmpDestinationRepository from the scope's StreamDao,
 * FeedItemMapper and VideoSourceMapper and leaves definition parameters unused.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LiveFeatureFactory : Function2<Scope, DefinitionParameters, RtmpDestinationRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RtmpDestinationRepository {
        return RtmpDestinationRepository(
            dao = scope.get(StreamDao::class, null, null),
            entityMapper = scope.get(FeedItemMapper::class, null, null),
            domainMapper = scope.get(VideoSourceMapper::class, null, null)
        )
    }
}
