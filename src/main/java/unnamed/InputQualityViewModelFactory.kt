package unnamed

import com.ralvalix.multicam.settings.presentation.input.InputQualityViewModel

/**
 * Both dependencies come from the scope; parametersHolder is unused.
 */
val InputQualityViewModelFactory =
    { scope: qa6, parametersHolder: ka6 ->
        InputQualityViewModel(
            scope.get(AppSettingsHolder::class, null, null),
            scope.get(LiveSessionDependencies::class, null, null)
        )
    }
