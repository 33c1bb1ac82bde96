package unnamed

import com.ralvalix.ce.presentation.crop.MevoCropViewModel

class CropSettingsConsumer(
    val viewModel: MevoCropViewModel
) : (CropUiEvent.InitCropView) -> Unit {
    /**
     * Passes the init event to castAndSetEvent unchanged.
     */
    override fun invoke(event: CropUiEvent.InitCropView) {
        viewModel.uiEvents.castAndSetEvent(event)
    }
}
