/*
 * Builds a LocalRemotePair from two DestinationDataSource bindings that are told apart only by the
 * qualifiers remote and local.
 */
package unnamed

object LocalRemotePairFactory : Function2<Scope, ParametersHolder, LocalRemotePair> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LocalRemotePair {
        return LocalRemotePair(
                remoteDataSource = scope.get<DestinationDataSource>(named("remote")),
                localDataSource = scope.get<DestinationDataSource>(named("local"))
        )
    }
}
