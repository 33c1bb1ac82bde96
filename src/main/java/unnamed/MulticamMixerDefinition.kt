/*
 * Dependency definition that builds MevoDependencies from three values resolved from the scope,
 * ignoring the definition parameters.
 */
package unnamed

object MulticamMixerDefinition: (Scope, DefinitionParameters) -> MevoDependencies {
    override fun invoke(scope: Scope, params: DefinitionParameters) : MevoDependencies = MevoDependencies(scope.get(null, null), scope.get(null, null), scope.get(null, null))
}
