package unnamed

import com.ralvalix.ce.presentation.mevo_details.MevoDetailsFragment

class PresetSelectionCallback(private val fragment: MevoDetailsFragment) :
    MevoDetailsAdapter.Callback {
    /**
     * The returned handler applies the chosen preset type to the current mevo, on the schedulers
     * set by applySchedulers.
     */
    override fun presetCallback(): Function1<MevoVideoPreset, Unit> {
        return {
            val viewModel =
                this@PresetSelectionCallback.fragment.viewModel
            val setVideoPresetUseCase = viewModel.setVideoPresetUseCase
            RxUtils.applySchedulers(setVideoPresetUseCase.repository.setVideoPreset(viewModel.mevoId, it.type))
                .subscribe(PresetAppliedAction, PresetErrorConsumer)
        }
    }
}
