/*
 * Dependency definition that builds a YoutubeDestinationRepositoryHolder from one value resolved
 * from the scope, ignoring the parameters.
 */
package unnamed

object YoutubeDestinationRepositoryHolderDefinition: (Scope, DefinitionParameters) -> YoutubeDestinationRepositoryHolder {
    override fun invoke(scope: Scope, params: DefinitionParameters) : YoutubeDestinationRepositoryHolder = YoutubeDestinationRepositoryHolder(scope.get(null, null))
}
