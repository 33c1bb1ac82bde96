/*
 * Koin factory that builds an AccountService from the scope's AppSettingsRepository and ignores
 * the definition parameters.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@Suppress("FunctionName")
object AccountServiceProvider : Function2<Scope, @ParameterName(name = "it") DefinitionParameters, AccountService> {
    override fun invoke(p1: Scope, p2: DefinitionParameters) = AccountService(p1.get(AppSettingsRepository::class, null, null) as AppSettingsRepository)
}
