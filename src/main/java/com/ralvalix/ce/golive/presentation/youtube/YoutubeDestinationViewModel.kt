package com.ralvalix.ce.golive.presentation.youtube

import android.content.Context
import androidx.lifecycle.LiveData
import com.ralvalix.ce.common_ui.presentation.BaseViewModel
import io.reactivex.rxkotlin.addTo
import unnamed.CreateYoutubeDestinationUseCase
import unnamed.DestinationSelectionUseCase
import unnamed.GetYoutubeDestinationUseCase
import unnamed.ResultWrapper
import unnamed.UpdateYoutubeDestinationUseCase
import unnamed.Visibility
import unnamed.YoutubeDestination
import unnamed.applySchedulers
import unnamed.castAndSet
import unnamed.eg
import unnamed.subscribeSafe

class YoutubeDestinationViewModel(
    destinationId: String,
    getYoutubeDestinationUseCase: GetYoutubeDestinationUseCase,
    private val updateYoutubeDestinationUseCase: UpdateYoutubeDestinationUseCase,
    private val createYoutubeDestinationUseCase: CreateYoutubeDestinationUseCase,
    private val destinationSelectionUseCase: DestinationSelectionUseCase,
    private val context: Context
) : BaseViewModel() {
    /**
     * Starts with an empty YoutubeDestination so observers have a value before loading finishes.
     */
    val state: LiveData<YoutubeDestination> = eg(YoutubeDestination())
    val nameInput: eg<String> = eg("")

    val events: LiveData<ResultWrapper<Visibility>> = eg()

    /**
     * Loading begins when the view model is created, and the subscription is disposed with
     * compositeDisposable.
     */
    init {
        subscribeSafe(
                applySchedulers(getYoutubeDestinationUseCase(destinationId)),
                ::handleDestinationLoaded
        ).addTo(compositeDisposable)
    }

    private fun handleDestinationLoaded(destination: YoutubeDestination) {
        // The name field is filled separately from state so that user edits stay in nameInput.
        nameInput.value = destination.name
        state castAndSet destination
    }
}
