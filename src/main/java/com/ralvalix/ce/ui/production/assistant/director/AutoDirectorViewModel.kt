package com.ralvalix.ce.ui.production.assistant.director

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ralvalix.ce.common_ui.presentation.BaseViewModel
import io.reactivex.rxkotlin.addTo
import unnamed.AutoDirectorConfigSender
import unnamed.AutoDirectorConfigSyncer
import unnamed.AutoDirectorViewState
import unnamed.ConfigRepository
import unnamed.UpdateSettingsCopy
import unnamed.observeOnMain
import unnamed.subscribeSafe

/**
 * The auto-director settings screen: the stored config is shown in [viewState]; the screen's
 * listeners update the state and run the two use cases (toggle, time).
 */
class AutoDirectorViewModel(
    configRepository: ConfigRepository,
    val toggleAutoDirectorUseCase: AutoDirectorConfigSender,
    val updateAutoDirectorTimeUseCase: AutoDirectorConfigSyncer
) : BaseViewModel() {

    val viewState: LiveData<AutoDirectorViewState> = MutableLiveData(AutoDirectorViewState())

    init {
        configRepository.observeConfig()
            .observeOnMain()
            .subscribeSafe { updateState(UpdateSettingsCopy(it)) }
            .addTo(compositeDisposable)
    }

    fun updateState(reducer: (AutoDirectorViewState) -> AutoDirectorViewState) {
        (viewState as MutableLiveData).value = reducer(viewState.value!!)
    }
}
