/*
 * Suspending action that runs the view model's LED mode use case with the captured parameters,
 * ignoring its argument.
 */
package unnamed

import com.ralvalix.ce.presentation.mevo_settings.MevoSettingsViewModel

class SettingsLoadingLambda(
    private val model: MevoSettingsViewModel,
    private val settings: ChangeMevoLedModeParams
) : suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) {
        model.changeMevoLedModeUseCase.execute(settings)
    }
}
