/*
 * Builds an AutoDirectorConfigRepository from a PreferencesHolder looked up in the given scope,
 * ignoring the passed parameters.
 */
package unnamed

class AutoDirectorConfigRepositoryFactory() : (KoinScope, ParametersHolder) -> AutoDirectorConfigRepository {
    override fun invoke(scope: KoinScope, parameters: ParametersHolder): AutoDirectorConfigRepository {
        return AutoDirectorConfigRepository(scope.get<PreferencesHolder>(null, null))
    }
}
