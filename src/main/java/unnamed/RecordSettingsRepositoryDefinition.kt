/*
 * Dependency definition that builds RecordSettingsRepositoryImpl from one value resolved from the
 * scope, ignoring the parameters.
 */
package unnamed

object RecordSettingsRepositoryDefinition: (Scope, DefinitionParameters) -> RecordSettingsRepositoryImpl {
    override fun invoke(scope: Scope, params: DefinitionParameters) : RecordSettingsRepositoryImpl = RecordSettingsRepositoryImpl(scope.get(null, null))
}
