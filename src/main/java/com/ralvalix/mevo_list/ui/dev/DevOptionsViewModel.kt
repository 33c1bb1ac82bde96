/*
 * Holds the developer settings state and writes user changes back through use cases. Settings,
 * input quality and streaming quality are exposed as LiveData, filled from Rx streams that work on
 * IO and deliver on the main thread. All of these subscriptions are kept in compositeDisposable.
 * The first settings value is read synchronously in init, so devSettings has a value before
 * correctFwUrl dereferences it.
 */
package com.ralvalix.mevo_list.ui.dev

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ralvalix.ce.common_ui.presentation.BaseViewModel
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import unnamed.AppSettingsLoader
import unnamed.DevBuildInfo
import unnamed.DevLogSettings
import unnamed.DevSettings
import unnamed.DevSettingsHolder
import unnamed.DevSettingsHolder2
import unnamed.DevSettingsObserver
import unnamed.FirmwareUrlMapper2
import unnamed.GoLiveSettingsHolder
import unnamed.StreamSettingsMapper as LatestFwUrlMapper
import unnamed.LogFileHolder
import unnamed.LogFileWriterHolder
import unnamed.ResultWrapper
import unnamed.SetMvtpSourceLatencyUseCase
import unnamed.DevFeatureToggles as UpdateDevSettingsUseCase
import unnamed.VideoDecoderType
import unnamed.VideoPreset
import unnamed.VideoResolution
import unnamed.castAndSet
import unnamed.onIo
import unnamed.onIoToMain
import unnamed.subscribeSafe
import unnamed.toMain

class DevOptionsViewModel(
    observeDevSettings: DevSettingsObserver,
    val updateDevSettingsUseCase: UpdateDevSettingsUseCase,
    startLogToFileUseCase: LogFileWriterHolder,
    stopLogToFileUseCase: LogFileHolder,
    val resetLatestFwUrlUseCase: DevLogSettings,
    private val getLatestFwCdnUrlUseCase: DevSettingsHolder2,
    val setMvtpSourceLatencyUseCase: SetMvtpSourceLatencyUseCase,
    val toggleOverrideVideoSourceLatencyUseCase: DevSettingsHolder,
    private val getInputQualityUseCase: AppSettingsLoader,
    private val getStreamingQualityUseCase: GoLiveSettingsHolder,
    private val updateInputBitrateUseCase: DevBuildInfo
) : BaseViewModel() {

    val devSettings: LiveData<DevSettings>

    val inputQuality: LiveData<VideoResolution> = MutableLiveData()

    val streamingQuality: LiveData<VideoPreset> = MutableLiveData()

    val screenEvents: LiveData<ResultWrapper<ScreenEvent>> = MutableLiveData()

    init {
        // blockingFirst waits on the constructing thread until the settings stream emits once.
        devSettings = MutableLiveData(observeDevSettings.observeSettings().blockingFirst())

        // On each settings emission, the dev settings are read again and passed through
        // FirmwareUrlMapper2. The result is then combined with the emitted value by
        // LatestFwUrlMapper. flatMap leaves earlier inner streams running, and any error is logged
        // and ends this subscription.
        observeDevSettings.observeSettings()
            .flatMap { devSettings ->
                getLatestFwCdnUrlUseCase.getDevSettingsUseCase.getSettings()
                    .map(FirmwareUrlMapper2(getLatestFwCdnUrlUseCase))
                    .toObservable()
                    .map(LatestFwUrlMapper<Any, Any>(devSettings))
            }
            .onIo()
            .toMain()
            .subscribe(devSettings::castAndSet, Timber::e)
            .addTo(compositeDisposable)

        getInputQualityUseCase.loadAppSettings()
            .onIoToMain()
            .subscribeSafe { quality -> inputQuality.castAndSet(quality) }
            .addTo(compositeDisposable)

        getStreamingQualityUseCase.goLiveSettingsRepository.get()
            .map { it.streamQuality }
            .onIoToMain()
            .subscribeSafe { quality -> streamingQuality.castAndSet(quality) }
            .addTo(compositeDisposable)
    }

    fun correctFwUrl(latestFwCdnUrl: String) {
        // The copy replaces only latestFwCdnUrl, and save errors are only logged.
        updateDevSettingsUseCase.saveSettings(devSettings.value!!.copy(latestFwCdnUrl = latestFwCdnUrl))
            .onIo()
            .subscribeBy(onError = Timber::e)
    }

    fun setInputBitrate(bitrateKbps: Int) {
        Timber.d("HEVC bitrate changed: bitrateKbps=$bitrateKbps")
        // The fragment has already rounded bitrateKbps to a multiple of 500.
        updateInputBitrateUseCase(bitrateKbps)
            .onIoToMain()
            .subscribeSafe()
            .addTo(compositeDisposable)
    }

    /**
     * The three data classes carry the current value that the fragment preselects in its dialog.
     * The two objects only start a firmware check or log sharing.
     */
    sealed class ScreenEvent {
        data class MvtpSourceLatency(val mvtpSourceLatencyMs: Int) : ScreenEvent()
        data class MaxConnectedMevoLimit(val maxConnectedMevoLimit: Int) : ScreenEvent()
        data class PreferredVideoDecType(val videoDecodeType: VideoDecoderType) : ScreenEvent()
        object CheckFirmwareUpdate : ScreenEvent()
        object ShareLogFile : ScreenEvent()
    }
}
