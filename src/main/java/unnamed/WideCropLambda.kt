/*
 * Builds a new crop view state whose wide and not-started flags come from the rect's width and
 * from whether the model has started.
 */
package unnamed

import com.bridalio.utils.NormalizedRect
import com.ralvalix.ce.presentation.crop.MevoCropViewModel
import kotlin.math.abs

class WideCropLambda(
    val model: MevoCropViewModel,
    val rect: NormalizedRect
) : (CropSettingsViewState) -> CropSettingsViewState{
    override fun invoke(stateParam : CropSettingsViewState): CropSettingsViewState {
        // For example, a width of 0.995 is within 0.01 of 1, so isWide is false, while a width of
        // 0.5 gives true, but only while the model has not started.
        return stateParam.copy(
            // true unless the rect spans (almost) the full width
            isWide = !(abs(rect.width() - 1F) <= 0.01) && model.isStarted.not(),
            isNotStarted = model.isStarted.not()
        )
    }
}
