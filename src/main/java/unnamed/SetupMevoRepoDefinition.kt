/*
 * Koin definition that builds a MevoNetworkUpdater from the scope's CameraLookup and
 * MevoNetworkRepository and ignores the passed parameters.
 */
package unnamed

object SetupMevoRepoDefinition : (KoinScope, ParametersHolder) -> MevoNetworkUpdater{
    override fun invoke(scope: KoinScope, parameters: ParametersHolder): MevoNetworkUpdater {

            return MevoNetworkUpdater(
                scope.get(CameraLookup::class,null,null),
                scope.get(MevoNetworkRepository::class,null,null)
            )

    }
}
