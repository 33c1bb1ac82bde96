/*
 * Dependency-injection factory that creates a new main settings view model on each call, using
 * nothing from the scope or parameters.
 */
package unnamed

import com.ralvalix.multicam.settings.presentation.main.MainSettingsViewModel
import org.koin.core.parameter.DefinitionParameters as DependencyParameters
import org.koin.core.scope.Scope as DependencyScope

object MainSettingsFactory : (DependencyScope, DependencyParameters) -> MainSettingsViewModel {
    override fun invoke(p1: DependencyScope, p2: DependencyParameters): MainSettingsViewModel {
        return MainSettingsViewModel()
    }
}
