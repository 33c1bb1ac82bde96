/*
 * Factory that builds ConnectionActions from the scope's BLE connector, network updater and BLE
 * disconnector in that order, ignoring the parameters.
 */
package unnamed

object RepositoryBundleFactory : (KoinScope, ParametersHolder) -> ConnectionActions {
    override fun invoke(scope: KoinScope, params: ParametersHolder): ConnectionActions =
        ConnectionActions(
            scope.get<MevoBleConnector>(MevoBleConnector::class, null, null),
            scope.get<MevoNetworkUpdater>(MevoNetworkUpdater::class, null, null),
            scope.get<MevoBleDisconnector>(MevoBleDisconnector::class, null, null)
        )
}
