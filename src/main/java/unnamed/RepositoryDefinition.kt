/*
 * Dependency definition that builds an AppRepository from two values resolved from the scope,
 * ignoring the parameters.
 */
package unnamed

object RepositoryDefinition: (Scope, DefinitionParameters) -> AppRepository {
    override fun invoke(scope: Scope, params: DefinitionParameters) : AppRepository = AppRepository(scope.get(null, null), scope.get(null, null))
}
