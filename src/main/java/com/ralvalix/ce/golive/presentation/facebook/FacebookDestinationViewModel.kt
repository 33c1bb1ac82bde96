/*
 * Loads one Facebook destination by id when the view model is built and exposes it as LiveData,
 * with its description and two type flags. The constructor subscribes to the repository's full
 * destination list and maps it through NameMatcher with the id. DestinationLoadedHandler then
 * fills destinationName, isLoading and destination, in that order. isProfileDestination and
 * isPageDestination are derived from destination through typeFilter, so they follow every later
 * value, including those written by updateDestination.
 */
package com.ralvalix.ce.golive.presentation.facebook

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.ralvalix.ce.common_ui.presentation.BaseViewModel
import io.reactivex.rxkotlin.addTo
import unnamed.FacebookDestination
import unnamed.FacebookDestinationHolder
import unnamed.FacebookDestinationType
import unnamed.GoLiveDestinationHolder
import unnamed.GoLiveDestinationSelector
import unnamed.NameMatcher
import unnamed.ResultWrapper
import unnamed.SettingsDialogEvent
import unnamed.castAndSet
import unnamed.applySchedulers
import unnamed.subscribeSafe

class FacebookDestinationViewModel(
    private val destinationId: String,
    getFacebookDestination: FacebookDestinationHolder,
    val updateFacebookDestination: GoLiveDestinationHolder,
    val destinationSelectionUseCase: GoLiveDestinationSelector
) : BaseViewModel() {

    /**
     * Starts as an empty FacebookDestination so updateDestination has a value to read before the
     * load finishes. It must be declared before the two flags, because typeFilter registers it as
     * a source during property initialization, and a later declaration would still be null at that
     * point.
     */
    val destination: LiveData<FacebookDestination> =
        MutableLiveData(FacebookDestination())

    val destinationName: MutableLiveData<String> = MutableLiveData("")
    val isLoading: MutableLiveData<Boolean> = MutableLiveData(true)

    val isProfileDestination: LiveData<Boolean> = typeFilter(0)

    val isPageDestination: LiveData<Boolean> = typeFilter(1)

    // Mirrors the destination as a flag telling whether its type matches the filter
    private fun typeFilter(filterIndex: Int): LiveData<Boolean> {
        val result = MediatorLiveData<Boolean>()
        val predicate =
            DestinationTypeFilter(filterIndex)
        // The mediator observes its source only while it has an active observer, and it reruns the
        // predicate for each new destination value.
        result.addSource(destination, Observer { result.value = predicate.apply(it) })
        return result
    }

    init {
        getFacebookDestination.facebookDestinationRepository.getAllDestinations()
            .map(NameMatcher(destinationId))
            .applySchedulers()
            .subscribeSafe(DestinationLoadedHandler())
            .addTo(compositeDisposable)
    }

    /**
     * The update function receives the current value, and its result replaces that value; the !!
     * holds as long as destination is never set to null.
     */
    fun updateDestination(update: (FacebookDestination) -> FacebookDestination) =
        destination.castAndSet(update(destination.value!!))

    inner class DestinationLoadedHandler : (FacebookDestination) -> Unit {
        override fun invoke(loadedDestination: FacebookDestination) {
            destinationName.value = loadedDestination.description
            isLoading.value = loadedDestination.embeddable
            destination.castAndSet(loadedDestination)
        }
    }

    // 0 checks for a profile destination, 1 for a page destination
    class DestinationTypeFilter(
        private val filterIndex: Int
    ) : Function<FacebookDestination, Boolean> {
        /**
         * Any index other than 0 or 1 throws, so only typeFilter(0) and typeFilter(1) work.
         */
        override fun apply(t: FacebookDestination): Boolean =
            when (filterIndex) {
                0 -> t.type == FacebookDestinationType.PROFILE
                1 -> t.type == FacebookDestinationType.PAGE
                else -> throw NullPointerException()
            }
    }

    val navigationEvents: LiveData<ResultWrapper<SettingsDialogEvent>> =
        MutableLiveData()
}
