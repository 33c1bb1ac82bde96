/*
 * Koin definition building an InternetNetworkHolder from one dependency resolved by type from the
 * scope; the definition parameters are ignored.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters

object NetworkControllerFactory : Function2<org.koin.core.scope.Scope, DefinitionParameters, InternetNetworkHolder> {
    // The module table reads the factory as INSTANCE.
    val INSTANCE get() = this

    override fun invoke(scope: org.koin.core.scope.Scope, parameters: DefinitionParameters): InternetNetworkHolder {
        return InternetNetworkHolder(scope.get())
    }
}
