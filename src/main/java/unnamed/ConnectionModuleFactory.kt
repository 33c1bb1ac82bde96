/*
 * Builds an AutoDirectorConfigSyncer for Koin, taking both its dependencies from the scope and
 * ignoring the passed parameters.
 */
package unnamed

object ConnectionModuleFactory : (KoinScope, ParametersHolder) -> AutoDirectorConfigSyncer {
    override fun invoke(scope: KoinScope, params: ParametersHolder): AutoDirectorConfigSyncer =
        AutoDirectorConfigSyncer(
            repository = scope.get(),
            sendAutoDirectorConfigToMixerUseCase = scope.get()
        )
}
