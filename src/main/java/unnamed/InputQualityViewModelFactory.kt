/*
 * Koin definition lambda that builds InputQualityViewModel from the scope's AppSettingsHolder and
 * LiveSessionDependencies; the parameters argument is unused.
 */
package unnamed

import com.ralvalix.multicam.settings.presentation.input.InputQualityViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val InputQualityViewModelFactory =
    { scope: Scope, parametersHolder: DefinitionParameters ->
        InputQualityViewModel(
            scope.get(AppSettingsHolder::class, null, null),
            scope.get(LiveSessionDependencies::class, null, null)
        )
    }
