/*
 * Builds a SettingsProvider around the scope's unqualified SettingsStore; the parameters are
 * ignored.
 */
package unnamed

object SettingsProviderDefinition : Function2<Scope, DefinitionParameters, SettingsProvider> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SettingsProvider {
        return SettingsProvider(scope.get(SettingsStore::class, null, null))
    }
}
