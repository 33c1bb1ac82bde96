/*
 * Builds a WifiConnectionRepository around the BridgeSource resolved from the scope, ignoring the
 * parameters.
 */
package unnamed

object BridgeFactory : Function2<Scope, DefParameters, WifiConnectionRepository> {
    override fun invoke(scope: Scope, defParameters: DefParameters) =
        WifiConnectionRepository(scope.get<BridgeSource>())
}
