/*
 * When a preset item is chosen on the details screen, sets that preset's type for the screen's
 * camera through the repository and subscribes with the applied and error handlers.
 */
package unnamed

import com.ralvalix.ce.presentation.mevo_details.MevoDetailsFragment

class PresetSelectionCallback(private val fragment: MevoDetailsFragment) :
    PresetListAdapter.Callbacks {
    override val itemHandler: (MevoVideoPreset) -> Unit
        get() = {
            val viewModel =
                this@PresetSelectionCallback.fragment.viewModel
            val setVideoPresetUseCase = viewModel.selectVideoPresetUseCase
            setVideoPresetUseCase.mevoAdjustmentsPresetRepository.setPresetType(viewModel.mevoId, it.type).applySchedulers()
                .subscribe(PresetAppliedAction, PresetErrorConsumer)
        }
}
