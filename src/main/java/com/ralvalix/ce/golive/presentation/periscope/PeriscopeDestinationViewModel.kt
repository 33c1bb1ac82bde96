/*
 * Loads one Periscope destination by id when constructed and exposes it to the layout along with
 * its stream title. The repository call runs through onIoToMain. DestinationLoadedHandler writes
 * destinationName and isLoading before destination, so anything observing destination finds the
 * other fields already filled.
 */
package com.ralvalix.ce.golive.presentation.periscope

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ralvalix.ce.common_ui.presentation.BaseViewModel
import io.reactivex.rxkotlin.addTo
import unnamed.DestinationHolder
import unnamed.DestinationHolder2
import unnamed.GoLiveDestinationSelector
import unnamed.PeriscopeDestination
import unnamed.castAndSet
import unnamed.onIoToMain
import unnamed.subscribeSafe

class PeriscopeDestinationViewModel(
    destinationId: String,
    getPeriscopeDestinationUseCase: DestinationHolder,
    val updatePeriscopeDestinationUseCase: DestinationHolder2,
    val destinationSelectionUseCase: GoLiveDestinationSelector
) : BaseViewModel() {

    /**
     * Holds an empty PeriscopeDestination until the load completes, so observers get a non-null
     * value from the start.
     */
    val destination: LiveData<PeriscopeDestination> = MutableLiveData(PeriscopeDestination())
    val destinationName: MutableLiveData<String> = MutableLiveData("")
    val isLoading: MutableLiveData<Boolean> = MutableLiveData(true)

    init {
        // The subscription is added to compositeDisposable from BaseViewModel.
        getPeriscopeDestinationUseCase.destinationRepository.get(destinationId)
            .onIoToMain()
            .subscribeSafe(DestinationLoadedHandler())
            .addTo(compositeDisposable)
    }

    inner class DestinationLoadedHandler : (PeriscopeDestination) -> Unit {
        override fun invoke(loadedDestination: PeriscopeDestination) {
            destinationName.value = loadedDestination.streamTitle
            isLoading.value = loadedDestination.shouldTweet
            destination castAndSet loadedDestination
        }
    }
}
