/*
 * Builds an AnalyticsHolder around the StreamAnalyticsReporter resolved from the Koin scope; the
 * definition parameters are not used.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StatsWrapperFactory : Function2<Scope, DefinitionParameters, AnalyticsHolder> {
    override fun invoke(
        p1: Scope,
        p2: DefinitionParameters,
    ) = AnalyticsHolder(
        p1.get(StreamAnalyticsReporter::class, null, null)
    )
}
