/*
 * Loads one YouTube destination by id when the ViewModel is created and shows it to the screen
 * through LiveData. The loaded broadcast's title seeds the editable description, then the
 * broadcast itself replaces the default empty LiveBroadcast held in state.
 */
package com.ralvalix.ce.golive.presentation.youtube

import android.content.Context
import androidx.lifecycle.LiveData
import com.ralvalix.ce.common_ui.presentation.BaseViewModel
import io.reactivex.rxkotlin.addTo
import unnamed.DestinationSelectionUseCase
import unnamed.GoLiveRepositories2
import unnamed.LiveBroadcast
import unnamed.ResultWrapper
import unnamed.Visibility
import unnamed.YoutubeDestinationRepositoryHolder
import unnamed.applySchedulers
import unnamed.castAndSet
import androidx.lifecycle.MutableLiveData
import unnamed.subscribeSafe

class YoutubeDestinationViewModel(
    destinationId: String,
    getYoutubeDestinationUseCase: YoutubeDestinationRepositoryHolder,
    val updateYoutubeDestinationUseCase: GoLiveRepositories2,
    val createYoutubeDestinationUseCase: YoutubeDestinationRepositoryHolder,
    val destinationSelectionUseCase: DestinationSelectionUseCase,
    val context: Context
) : BaseViewModel() {
    val state: LiveData<LiveBroadcast> = MutableLiveData(LiveBroadcast())
    val description: MutableLiveData<String> = MutableLiveData("")

    val events: LiveData<ResultWrapper<Visibility>> = MutableLiveData()

    init {
        // This runs in init, so each ViewModel instance fetches only once, and the subscription is
        // added to the compositeDisposable from BaseViewModel.
        getYoutubeDestinationUseCase(destinationId).applySchedulers()
                .subscribeSafe(::handleDestinationLoaded)
                .addTo(compositeDisposable)
    }

    private fun handleDestinationLoaded(destination: LiveBroadcast) {
        description.value = destination.title
        // state is typed as read-only LiveData, so castAndSet is how a value is written to it
        // here.
        state castAndSet destination
    }
}
