/*
 * Builds GoLiveRepositories2 from the scope's unqualified go-live settings and destination
 * repositories, in that constructor order; the parameters are ignored.
 */
package unnamed

object GoLiveStreamDefinition : Function2<Scope, DefinitionParameters, GoLiveRepositories2> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GoLiveRepositories2 {
        return GoLiveRepositories2(
            scope.get(GoLiveSettingsRepository2::class, null, null),
            scope.get(DestinationRepository2::class, null, null)
        )
    }
}
