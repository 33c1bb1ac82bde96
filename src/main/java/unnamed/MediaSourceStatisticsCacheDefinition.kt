/*
 * Dependency definition that builds a MediaSourceStatisticsCache from one value resolved from the
 * scope, ignoring the parameters.
 */
package unnamed

object MediaSourceStatisticsCacheDefinition: (Scope, DefinitionParameters) -> MediaSourceStatisticsCache {
    override fun invoke(scope: Scope, params: DefinitionParameters) : MediaSourceStatisticsCache = MediaSourceStatisticsCache(scope.get(null, null))
}
