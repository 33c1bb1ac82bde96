/*
 * Dependency definition that builds an AppContextHolder from one value resolved from the scope,
 * ignoring the parameters.
 */
package unnamed

object DefaultDefinition: (Scope, DefinitionParameters) -> AppContextHolder {
    override fun invoke(scope: Scope, params: DefinitionParameters) : AppContextHolder = AppContextHolder(scope.get(null, null))
}
