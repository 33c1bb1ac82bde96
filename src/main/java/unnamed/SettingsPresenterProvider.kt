/*
 * Koin factory that builds a SettingsPresenter from the scope's DispatcherProvider and
 * MevoSettingsRepository, both resolved by class with no qualifier; the definition parameters are
 * not read.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@Suppress("FunctionName")
object SettingsPresenterProvider : Function2<Scope, @ParameterName(name = "it") DefinitionParameters, SettingsPresenter> {
    override fun invoke(p1: Scope, p2: DefinitionParameters) = SettingsPresenter(
        p1.get(DispatcherProvider::class, null, null) as DispatcherProvider,
        p1.get(MevoSettingsRepository::class, null, null) as MevoSettingsRepository
    )
}
