package unnamed

import com.ralvalix.multicam.settings.presentation.video_source_latency.VideoSourceLatencyFragment
import io.reactivex.rxkotlin.addTo

class VideoSourceLatencyClickFactory(
    private val fragment: VideoSourceLatencyFragment
): BindingListAdapter.ItemHandlers<ListItem> {

    override fun getItemHandler(): (ListItem) -> Unit = { videoSourceLatencyItem ->
        val viewModel = fragment.getViewModel()
        // the item id is the ordinal of the selected latency config
        val latencyConfig = LatencyConfig.values()[videoSourceLatencyItem.id.toInt()]
        val latencyConfigUseCase = viewModel.latencyConfigUseCase
        latencyConfigUseCase.appSettingsRepository.setLatencyConfig(latencyConfig)
            .andThen(ApplyNewSettingsToInputs(latencyConfigUseCase))
            .onIoToMain()
            .subscribeSafe()
            .addTo(viewModel.compositeDisposable)
    }
}
