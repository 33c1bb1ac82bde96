package unnamed

import org.koin.core.parameter.DefinitionParameters

object NetworkControllerFactory : Function2<org.koin.core.scope.Scope, DefinitionParameters, InternetNetworkHolder> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: DefinitionParameters): InternetNetworkHolder {
        // Koin factory; InternetNetworkHolder takes its one dependency from the scope.
        return InternetNetworkHolder(scope.get())
    }
}
