/*
 * Builds a PresetRepositoryHolder around the scope's unqualified LocaleRepository; the definition
 * parameters are not used.
 */
package unnamed

object RepositoryDefinition2 : Function2<Scope, DefinitionParameters, PresetRepositoryHolder> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PresetRepositoryHolder {
        return PresetRepositoryHolder(scope.get(LocaleRepository::class, null, null))
    }
}
