/*
 * Saves the chosen video source latency when a list item is clicked, then applies it to the
 * inputs.
 */
package unnamed

import com.ralvalix.multicam.settings.presentation.video_source_latency.VideoSourceLatencyFragment
import io.reactivex.Completable
import io.reactivex.rxkotlin.addTo

class VideoSourceLatencyClickFactory(
    private val fragment: VideoSourceLatencyFragment
): BindingListAdapter.ItemHandlers<ListItem> {

    /**
     * An id that is not a valid index into DisplayConfig.values() throws before anything is saved.
     * andThen starts ApplyNewSettingsToInputs only after the save completes without error. The
     * subscription goes into the view model's composite disposable, so it is disposed together
     * with the view model's other subscriptions.
     */
    override val itemHandler: (ListItem) -> Unit get() = { videoSourceLatencyItem ->
        val viewModel = fragment.viewModel
        // the item id is the ordinal of the selected latency config
        val latencyConfig = DisplayConfig.values()[videoSourceLatencyItem.id.toInt()]
        val latencyConfigUseCase = viewModel.updateLatencyConfigUseCase
        latencyConfigUseCase.appSettingsRepository.setLatencyConfig(latencyConfig)
            .andThen(Completable.fromAction(ApplyNewSettingsToInputs(latencyConfigUseCase)))
            .onIoToMain()
            .subscribeSafe()
            .addTo(viewModel.compositeDisposable)
    }
}
