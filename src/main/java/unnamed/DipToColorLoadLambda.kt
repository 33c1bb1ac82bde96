/*
 * Suspending function that ignores its argument and runs the view model's settings reset use case,
 * yielding Unit afterwards.
 */
package unnamed

import com.ralvalix.multicam.settings.presentation.transition_type.diptocolor.DipToColorViewModel

class DipToColorLoadLambda(private val model: DipToColorViewModel) : suspend (Any?) -> Unit
{
    override suspend operator fun invoke(scope: Any?) = Unit.also { model.resetSettingsUseCase.execute() }
}
