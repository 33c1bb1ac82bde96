/*
 * Koin definition building an InputQualityHolder around one dependency resolved from the scope;
 * the parameters are unused.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters

object ProfileRepositoryFactory : Function2<org.koin.core.scope.Scope, DefinitionParameters, InputQualityHolder> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: DefinitionParameters): InputQualityHolder {
        return InputQualityHolder(scope.get())
    }
}
