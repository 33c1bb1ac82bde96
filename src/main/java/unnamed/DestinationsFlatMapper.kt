package unnamed

import io.reactivex.Observable
import io.reactivex.ObservableSource

/**
 * Turns a platform's loaded destinations into list items, marking those saved as selected in the
 * go-live settings; Loading and Error pass through.
 */
class DestinationsFlatMapper(private val useCase: GoLiveSettingsHolder4) :
    Mapper<Resource<List<Destination2>, SealedStateTypes>, ObservableSource<Resource<List<DestinationListItem>, SealedStateTypes>>> {
    override fun apply(result: Resource<List<Destination2>, SealedStateTypes>): ObservableSource<Resource<List<DestinationListItem>, SealedStateTypes>> =
        useCase.goLiveSettingsRepository.observeDestinations()
            .map(DestinationListMapper(useCase, result))
            .toObservable()
}
