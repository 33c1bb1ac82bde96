/*
 * Dependency definition that builds an AndroidContextWrapper from four values resolved from the
 * scope by type, ignoring the parameters.
 */
package unnamed

object ContextDefinition2: (Scope, DefinitionParameters) -> AndroidContextWrapper {
    override fun invoke(scope: Scope, params: DefinitionParameters) : AndroidContextWrapper = AndroidContextWrapper(scope.get(null, null), scope.get(null, null), scope.get(null, null), scope.get(null, null))
}
