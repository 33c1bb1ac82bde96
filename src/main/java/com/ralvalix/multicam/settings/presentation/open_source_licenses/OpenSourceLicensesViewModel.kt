/*
 * Loads the licenses HTML once, when the view model is created, and publishes it as a ViewState.
 */
package com.ralvalix.multicam.settings.presentation.open_source_licenses

import androidx.lifecycle.LiveData
import com.ralvalix.ce.common_ui.presentation.BaseViewModel
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import unnamed.AppContextHolder
import unnamed.Logger
import unnamed.OpenSourceLicensesLoader
import unnamed.castAndSet
import androidx.lifecycle.MutableLiveData
import unnamed.onIoToMain as io

class OpenSourceLicensesViewModel(
    getOpenSourceLicensesHtml: AppContextHolder
) : BaseViewModel() {


    /**
     * Starts as the default ViewState, with loading true, until the loader finishes.
     */
    val viewState: LiveData<OpenSourceLicensesViewModel.ViewState> = MutableLiveData(
        ViewState()
    )

    init {
        // The loader is the callable, so it runs only on subscribe, through io, which is
        // onIoToMain imported under that name. On success the state becomes ViewState(html,
        // false). On error the failure is only logged and loading stays true.
        Single.fromCallable(OpenSourceLicensesLoader(getOpenSourceLicensesHtml))
            .io()
            .subscribe({
                viewState.castAndSet(ViewState(it, false))
            }, Logger::e).addTo(compositeDisposable)
    }

    data class ViewState(
        val html: String = "",
        val loading: Boolean = true
    )


}
