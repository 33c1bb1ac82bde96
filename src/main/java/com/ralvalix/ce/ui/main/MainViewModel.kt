/*
 * Registers itself with the network-controller holder use case at construction and unregisters in
 * onCleared, so the two calls bracket the model's whole lifetime. In init it subscribes to capture
 * errors, start-stream errors, stream-monitor events and internal settings, turning each result
 * into a LiveData value or event that the UI observes. All of those subscriptions sit in
 * compositeDisposable, so clearing it in onCleared ends them together. The first-launch flag lives
 * in the SavedStateHandle, and onStart runs a one-shot coroutine check for missing inputs.
 */
package com.ralvalix.ce.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.ralvalix.ce.common_ui.data.model.golive.StartCaptureError
import com.ralvalix.ce.common_ui.presentation.BaseViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import unnamed.AddHolderStreamUseCase
import unnamed.CaptureErrorResult
import unnamed.ChangeAudioVolumeUseCase
import unnamed.GetInternalSettingsUseCase
import unnamed.Logger
import unnamed.ObserveErrorUseCase
import unnamed.ObserveMevoInputsUseCase
import unnamed.ObserveMonitorUseCase
import unnamed.ObserveStartStreamErrorsUseCase
import unnamed.RemoveHolderStreamUseCase
import unnamed.ResultWrapper
import unnamed.SealedItemState
import unnamed.SplashNavigation
import unnamed.ToggleAnalyticsUseCase
import unnamed.castAndSetEvent
import unnamed.castAndSet
import unnamed.dataOrNull
import unnamed.invoke
import unnamed.onIoToMain
import unnamed.subscribeSafe

class MainViewModel(
    private val state: SavedStateHandle,
    private val addHolderOfNetworkController: AddHolderStreamUseCase,
    private val removeHolderOfNetworkController: RemoveHolderStreamUseCase,
    captureErrorUseCase: ObserveErrorUseCase,
    observeStartStreamErrorsUseCase: ObserveStartStreamErrorsUseCase,
    streamMonitorUseCase: ObserveMonitorUseCase,
    private val changeAudioVolumeUseCase: ChangeAudioVolumeUseCase,
    getAppSettingsUseCase: GetInternalSettingsUseCase,
    private val updateAnalyticsEnabledUseCase: ToggleAnalyticsUseCase,
    private val observeMevoInputsUseCase: ObserveMevoInputsUseCase
) : BaseViewModel() {

    /**
     * Each field is exposed as read-only LiveData but backed by MutableLiveData, so only this
     * class sets values through the castAndSet and castAndSetEvent helpers.
     */
    val captureErrors: LiveData<ResultWrapper<CaptureErrorResult>> = MutableLiveData()
    val startCaptureErrors: LiveData<ResultWrapper<StartCaptureError>> = MutableLiveData()
    val streamStatus: LiveData<ResultWrapper<SealedItemState>> = MutableLiveData()
    val settingsRequested: LiveData<SplashNavigation> = MutableLiveData()
    /**
     * Defaults to true when the key is absent, so the first onCreate sees true until the handle is
     * written to false.
     */
    val isFirstLaunch: LiveData<Boolean> = state.getLiveData(KEY_FIRST_LAUNCH, true)
    val noInputsEvent: LiveData<ResultWrapper<UiEvent>> = MutableLiveData()

    init {
        addHolderOfNetworkController.registerHolder(this)
        compositeDisposable.addAll(
            captureErrorUseCase.observeCaptureErrors().onIoToMain()
                .subscribe(
                    { result -> captureErrors.castAndSetEvent(result) },
                    {
                        Logger.e(it)
                    }
                ),
            observeStartStreamErrorsUseCase().onIoToMain()
                .subscribe(
                    { result -> startCaptureErrors.castAndSetEvent(result) },
                    {
                        Logger.e(it)
                    }
                ),
            streamMonitorUseCase().onIoToMain().subscribe(
                { event -> event.error?.also { streamStatus.castAndSetEvent(it) } },
                {
                    Logger.e(it)
                }
            ),
            getAppSettingsUseCase.getSettings().onIoToMain().subscribeSafe { settings ->
                if (settings.appLaunchCounter == 2) {
                    settingsRequested castAndSet SplashNavigation()
                }
            }
        )
    }

    override fun onCreate() {
        super.onCreate()
        // Comparing to true also treats a null value as not first launch.
        if (isFirstLaunch.value == true) {
            // The flag is stored before the volume change, so a later onCreate on this saved state
            // skips the block.
            state[KEY_FIRST_LAUNCH] = false
            changeAudioVolumeUseCase(true)
        }
    }

    override fun onStart() {
        super.onStart()
        viewModelScope.launch {
            // Reads only the first emission and then stops collecting, and viewModelScope cancels
            // the job when the model is cleared.
            val inputs = observeMevoInputsUseCase().first().dataOrNull()
            // A null result and a non-empty list both send nothing, and only a known empty list
            // posts Idle.
            if (inputs != null && inputs.isEmpty()) {
                noInputsEvent.castAndSetEvent(UiEvent.Idle)
            }
        }
    }

    override fun onCleared() {
        compositeDisposable.clear()
        removeHolderOfNetworkController.removeHolder(this)
    }

    fun setAnalyticsEnabled(enabled: Boolean) {
        // This subscription is not added to compositeDisposable, so onCleared does not clear it.
        updateAnalyticsEnabledUseCase(enabled).onIoToMain().subscribeSafe()
    }

    sealed class UiEvent {
        object Idle : UiEvent()
    }

    companion object {
        private const val KEY_FIRST_LAUNCH = "firstLaunch"
    }
}
