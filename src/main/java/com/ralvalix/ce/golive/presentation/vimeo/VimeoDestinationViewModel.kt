/*
 * Loads the Vimeo destination with the given id once, when the view model is created, and
 * publishes its title and the whole destination as LiveData for the fragment.
 */
package com.ralvalix.ce.golive.presentation.vimeo

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ralvalix.ce.common_ui.presentation.BaseViewModel
import io.reactivex.rxkotlin.addTo
import unnamed.DestinationSelectionUseCase
import unnamed.Event
import unnamed.GoLiveRepositories3
import unnamed.VideoPrivacy
import unnamed.VimeoDestinationHolder
import unnamed.VimeoDestination
import unnamed.onIoToMain
import unnamed.subscribeSafe
import unnamed.castAndSet

class VimeoDestinationViewModel(
    destinationId: String,
    getVimeoDestinationUseCase: VimeoDestinationHolder,
    val updateVimeoDestinationUseCase: GoLiveRepositories3,
    val createVimeoDestinationUseCase: VimeoDestinationHolder,
    val destinationSelectionUseCase: DestinationSelectionUseCase,
    val context: Context
) : BaseViewModel() {

    /**
     * Starts as a default VimeoDestination, and the name starts as an empty string, until the load
     * finishes. It is exposed as LiveData but backed by MutableLiveData so handleDestinationLoaded
     * can set it.
     */
    val destinationState: LiveData<VimeoDestination> = MutableLiveData(VimeoDestination())
    val destinationName = MutableLiveData("")

    val privacyEvent: LiveData<Event<VideoPrivacy>> = MutableLiveData()

    init {
        // The subscription is added to the base class's compositeDisposable.
        getVimeoDestinationUseCase(destinationId)
            .onIoToMain()
            .subscribeSafe(::handleDestinationLoaded)
            .addTo(compositeDisposable)
    }

    private fun handleDestinationLoaded(destination: VimeoDestination) {
        destinationName.value = destination.title
        destinationState castAndSet destination
    }
}
