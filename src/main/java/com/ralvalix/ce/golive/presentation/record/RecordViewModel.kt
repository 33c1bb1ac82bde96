/*
 * Keeps the record screen's state as a single RecordViewState in LiveData and rebuilds it from
 * four RxJava streams that are all subscribed in init. The streams are record settings, a one-time
 * phone storage read, camera storage combined from two settings sources, and stream state. Each
 * handler wraps its new value in a RecordViewState transform, and dispatchUpdate applies that
 * transform to the current state. The switch setters only write to repositories, so the screen
 * learns of the new value when the settings stream emits it again. Every subscription goes into
 * compositeDisposable from BaseViewModel.
 */
package com.ralvalix.ce.golive.presentation.record

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.ralvalix.ce.common_ui.presentation.BaseViewModel

import io.reactivex.Observable
import io.reactivex.Single

import unnamed.CameraStatusListMapper
import unnamed.CameraStorageListItem
import unnamed.ReplaceItemsTransform
import unnamed.CaptureState
import unnamed.RecordSettingsHolder5
import unnamed.StorageInfoCallable
import unnamed.CopyWithValue
import unnamed.RecordSettings
import unnamed.RecordSettingsHolder
import unnamed.RecordSettingsHolder3
import unnamed.SettingsUpdateLambda
import unnamed.RecordViewState
import unnamed.ResultWrapper
import unnamed.SdCardFormatter
import unnamed.SettingsEffect
import unnamed.SettingsRepositories
import unnamed.StorageInfo
import unnamed.StreamSessionStore
import unnamed.StreamStateUseCase
import unnamed.IdleStateMapper
import unnamed.SystemStorageHolder
import unnamed.castAndSet
import unnamed.onIoToMain
import unnamed.subscribeSafe

class RecordViewModel(
    observeRecordSettingsUseCase: RecordSettingsHolder5,
    getPhoneStorageInfoUseCase: SystemStorageHolder,
    private val updateRecordToPhoneEnabledUseCase: RecordSettingsHolder,
    internal val startRecordUseCase: StreamSessionStore,
    private val updateRecordToSdCardEnabledUseCase: RecordSettingsHolder3,
    private val observeCameraStorageInfoUseCase: SettingsRepositories,
    private val formatMevoSdUseCase: SdCardFormatter,
    private val observeStreamStateUseCase: StreamStateUseCase,
) : BaseViewModel() {

    /**
     * Starts from a default state so dispatchUpdate has a value to transform from the first
     * emission on.
     */
    val viewState: LiveData<RecordViewState> = MutableLiveData(RecordViewState())
    /**
     * Starts with no value; the fragment observes it as events.
     */
    val viewEvents: LiveData<ResultWrapper<SettingsEffect>> = MutableLiveData()

    init {
        compositeDisposable.addAll(
            // Record settings
            observeRecordSettingsUseCase.recordSettingsRepository
                .observe()
                .onIoToMain()
                .subscribeSafe(::handleRecordSettingsChange),

            // Phone storage
            Single.fromCallable(StorageInfoCallable(getPhoneStorageInfoUseCase))
                .onIoToMain()
                .subscribeSafe(::handlePhoneStorageInfoLoaded),

            // Camera storage, combined from both settings sources
            Observable.combineLatest(
                observeCameraStorageInfoUseCase.mevoSettingsRepository.observeSettings(),
                observeCameraStorageInfoUseCase.appSettingsRepository.observeSettings(),
                CameraStatusListMapper
            )
                .onIoToMain()
                .subscribeSafe(::handleCamerasStorageInfoLoaded),

            // Streaming state
            observeStreamStateUseCase()
                .onIoToMain()
                .subscribeSafe(::handleStreamingStateChanged)
        )
    }

    /** The phone target switch: stored, and shown once the stored settings report it. */
    fun setRecordToPhoneEnabled(enabled: Boolean) {
        // Kept in compositeDisposable so a pending write is disposed along with the streams.
        compositeDisposable.add(
            updateRecordToPhoneEnabledUseCase.recordSettingsRepository.setAudioEnabled(enabled).onIoToMain().subscribeSafe()
        )
    }

    /** The SD card target switch, stored the same way. */
    fun setRecordToSdCardEnabled(enabled: Boolean) {
        compositeDisposable.add(
            updateRecordToSdCardEnabledUseCase.recordSettingsRepository.setVideoEnabled(enabled).onIoToMain().subscribeSafe()
        )
    }

    private fun handleRecordSettingsChange(recordSettings: RecordSettings) {
        dispatchUpdate(SettingsUpdateLambda(recordSettings))
    }

    private fun handlePhoneStorageInfoLoaded(storageInfo: StorageInfo) {
        dispatchUpdate(CopyWithValue(storageInfo))
    }

    private fun handleCamerasStorageInfoLoaded(cameraStorages: List<CameraStorageListItem>) {
        dispatchUpdate(ReplaceItemsTransform(cameraStorages))
    }

    private fun handleStreamingStateChanged(captureState: CaptureState) {
        dispatchUpdate(IdleStateMapper(captureState))
    }

    /**
     * The transform is applied to the latest stored state, so each update builds on the result of
     * the one before it. If the value is ever null, the update is dropped rather than applied to
     * nothing.
     */
    private fun dispatchUpdate(transform: RecordViewState.() -> RecordViewState) {
        val transformedValue = viewState.value?.transform() ?: return
        viewState.castAndSet(transformedValue)
    }
}
