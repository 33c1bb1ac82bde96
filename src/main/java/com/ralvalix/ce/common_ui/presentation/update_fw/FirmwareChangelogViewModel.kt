/*
 * Holds the changelog dialog's state, which starts with both versions and empty text, and fetches
 * the changelog once when created, folding the text into that state.
 */
package com.ralvalix.ce.common_ui.presentation.update_fw

import androidx.lifecycle.LiveData
import com.ralvalix.ce.common_ui.presentation.BaseViewModel
import unnamed.ChangelogTextSetter
import unnamed.ConnectionRequest
import unnamed.FirmwareChangelogViewState
import unnamed.NetworkClient
import androidx.lifecycle.MutableLiveData as WritableLiveData
import unnamed.castAndSet
import unnamed.onIoToMain
import unnamed.subscribeSafe

class FirmwareChangelogViewModel(
    val serialNumber: String,
    currentFwVersion: String,
    latestFwVersion: String,
    val isForce: Boolean,
    fetchFirmwareChangelogUseCase: NetworkClient
) : BaseViewModel() {

    val viewState: LiveData<FirmwareChangelogViewState> = WritableLiveData(
        FirmwareChangelogViewState(
            currentFwVersion,
            latestFwVersion,
            ""
        )
    )
    /**
     * Starts with no value, so observers get nothing until a request is set.
     */
    val events: LiveData<ConnectionRequest> = WritableLiveData()

    init {
        fetchFirmwareChangelogUseCase.fetch()
            .onIoToMain()
            .subscribeSafe {
                // The fetched value becomes a ChangelogTextSetter that builds the next state from
                // the current one; if the state were null, the result would be dropped.
                val changelogTextSetter = ChangelogTextSetter(it)
                viewState.value?.let {
                    val value = changelogTextSetter.invoke(it)
                    viewState.castAndSet(value)
                }
            }
    }
}
