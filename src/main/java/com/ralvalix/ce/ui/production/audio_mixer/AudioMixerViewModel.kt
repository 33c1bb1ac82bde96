/*
 * Builds the mixer's list of audio source rows by combining an input stream with a settings
 * stream, both reached through getGainConfig. Each combined list is turned into AudioSourceUi rows
 * and published through audioSources. The single subscription is made in init and added to
 * compositeDisposable, so it lasts as long as that container.
 */
package com.ralvalix.ce.ui.production.audio_mixer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ralvalix.ce.common_ui.presentation.BaseViewModel
import com.ralvalix.multicam.R
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import unnamed.AudioSource
import unnamed.AudioSourceUi
import unnamed.AudioSourcesCombiner
import unnamed.InputGainConfig as ChangeAudioSourceGainUseCase
import unnamed.MevoGainConfig as ObserveAudioSourcesUseCase
import unnamed.ToggleAudioSourceMuteUseCase
import unnamed.castAndSet
import unnamed.onIo
import unnamed.toMain

class AudioMixerViewModel(
        getGainConfig: ObserveAudioSourcesUseCase,
        val toggleMuteUseCase: ToggleAudioSourceMuteUseCase,
        val changeGainUseCase: ChangeAudioSourceGainUseCase
) : BaseViewModel() {
    /**
     * Starts as an empty list, so observers see no rows until the first combination arrives.
     */
    val audioSources: LiveData<List<AudioSourceUi>> = MutableLiveData(emptyList())

    init {
        val basicSources = getGainConfig.mevoInputRepository.observeInputs()
        val exposedGain = basicSources.toObservable()
        val combinedSources = getGainConfig.mevoSettingsRepository.observeSettings()
        // Emits nothing until both streams have emitted once. After that, a new settings value S2
        // is combined with the latest inputs A1, and so on.
        val allSources = Observable.combineLatest(
                exposedGain,
                combinedSources,
                AudioSourcesCombiner(getGainConfig)
        )
        allSources.map(AudioSourceUiMapper)
                .onIo()
                .toMain()
                .subscribe(audioSources::castAndSet, Timber::e)
                .addTo(compositeDisposable)
    }

    private object AudioSourceUiMapper : Function<List<AudioSource>, List<AudioSourceUi>> {
        /**
         * Every row gets the same camera icon; the other fields are copied unchanged.
         */
        override fun apply(value: List<AudioSource>): List<AudioSourceUi> = value.map { source ->
            AudioSourceUi(
                    id = source.id,
                    name = source.name,
                    typeIconRes = R.drawable.ic_camera,
                    muted = source.muted,
                    gainPercent = source.gainPercent,
                    gainValue = source.gainValue
            )
        }
    }
}
