/*
 * Keeps auth screen state in the saved state handle so it survives recreation. The view model
 * registers itself with the network holder registrar when built and removes itself when cleared.
 * The inner screen event fires once, on the first onStart, unless a saved flag shows it already
 * fired.
 */
package com.ralvalix.multicam.auth.presentation

import androidx.lifecycle.LiveData
import com.ralvalix.ce.common_ui.presentation.BaseViewModel
import unnamed.InternetHolderRegistrar as AddHolderOfNetworkController
import unnamed.AuthCredentials
import unnamed.AuthDependencies
import unnamed.RemoveNetworkHolder as RemoveHolderOfNetworkController
import unnamed.ResultWrapper
import androidx.lifecycle.MutableLiveData as SettableLiveData
import androidx.lifecycle.SavedStateHandle as StateHandle
import unnamed.castAndSetEvent

class AuthViewModel constructor(private val state: StateHandle,
                                addHolderOfNetworkController: AddHolderOfNetworkController,
                                private val removeHolderOfNetworkController: RemoveHolderOfNetworkController,
                                val authInteractor: AuthDependencies
) : BaseViewModel() {
    val navigationEvent: LiveData<ResultWrapper<AuthCredentials>> = SettableLiveData()

    /**
     * A missing key gives null, and null != false is true, so a new screen starts the inner
     * screen. Only a false stored earlier stops it.
     */
    private var shouldStartInnerScreen = state.get<Boolean>("startInnerScreen") != false

    val startInnerScreenEvent: LiveData<ResultWrapper<Boolean>> = SettableLiveData()

    init {
        addHolderOfNetworkController.registerHolder(this)
    }

    /**
     * Undoes the registration made in init, so the holder list does not keep this view model after
     * it is cleared.
     */
    override fun onCleared() {
        disposables.clear()
        removeHolderOfNetworkController.removeHolder(this)
    }

    override fun onStart() {
        super.onStart()

        if (shouldStartInnerScreen) {
            shouldStartInnerScreen = false
            // Writing false into the handle too keeps the event from firing again after the
            // process is recreated from saved state.
            state["startInnerScreen"] = false
            startInnerScreenEvent.castAndSetEvent(true)
        }
    }
}
