/*
 * Creates a SuspendedNetwork from one dependency resolved from the scope; parameters are ignored.
 */
package unnamed

class SuspendedNetworkFactory() : (KoinScope, ParametersHolder) -> SuspendedNetwork {
    override fun invoke(scope: KoinScope, parameters: ParametersHolder): SuspendedNetwork {
        return SuspendedNetwork(scope.get(null, null))
    }
}
