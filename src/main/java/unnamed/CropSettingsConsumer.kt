/*
 * Forwards each crop-view initialisation event to the view model's UI event stream.
 */
package unnamed

import com.ralvalix.ce.presentation.crop.MevoCropViewModel

class CropSettingsConsumer(
    val viewModel: MevoCropViewModel
) : (CropEvent.InitCropView) -> Unit {
    override fun invoke(event: CropEvent.InitCropView) {
        viewModel.uiEvents.castAndSetEvent(event)
    }
}
