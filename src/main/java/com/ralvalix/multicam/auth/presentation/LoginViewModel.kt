/*
 * Holds login screen state for data binding: the platform, a screen state that starts at Initial,
 * and a result event that LoginFragment forwards.
 */
package com.ralvalix.multicam.auth.presentation

import androidx.lifecycle.LiveData
import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import com.ralvalix.ce.common_ui.presentation.BaseViewModel
import unnamed.AuthCredentials
import unnamed.ResultWrapper
import androidx.lifecycle.MutableLiveData as SettableLiveData

class LoginViewModel : BaseViewModel() {
    sealed class State {
        object Initial : State()
        object Ready : State()
        object Loading : State()
    }

    /**
     * Set by LoginFragment in onViewCreated. Reading it earlier throws.
     */
    lateinit var platformType: GoLivePlatform

    val stateLiveData: LiveData<State> = SettableLiveData(State.Initial)
    val resultEvent: LiveData<ResultWrapper<AuthCredentials>> = SettableLiveData()
}
