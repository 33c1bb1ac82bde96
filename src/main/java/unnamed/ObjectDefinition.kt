/*
 * Dependency definition that builds a LocalRecordingStateHolder from one value resolved from the
 * scope, ignoring the parameters.
 */
package unnamed

object ObjectDefinition: (Scope, DefinitionParameters) -> LocalRecordingStateHolder {
    override fun invoke(scope: Scope, params: DefinitionParameters) : LocalRecordingStateHolder = LocalRecordingStateHolder(scope.get(null, null))
}
