package com.ralvalix.multicam.settings.presentation.input

import androidx.lifecycle.LiveData
import com.ralvalix.ce.common_ui.presentation.BaseViewModel
import io.reactivex.Completable
import io.reactivex.rxkotlin.addTo
import unnamed.ApplyNewSettingsToInputs
import unnamed.AppSettingsHolder
import unnamed.InputQualityListItem
import unnamed.LiveSessionDependencies
import unnamed.Logger
import unnamed.QualityOptionsMapper
import unnamed.castAndSet
import androidx.lifecycle.MutableLiveData
import unnamed.VideoResolution
import unnamed.onIoToMain
import unnamed.subscribeSafely
import unnamed.onIo
import unnamed.toMain

class InputQualityViewModel(
    getInputQualitiesUseCase: AppSettingsHolder,
    private val setInputQualityUseCase: LiveSessionDependencies
) : BaseViewModel() {

    val inputQualities : LiveData<List<InputQualityListItem>> = MutableLiveData()

    init {
        // Maps the stored settings into the list shown by the screen
        getInputQualitiesUseCase.appSettingsRepository.getInputQuality()
            .map(QualityOptionsMapper(getInputQualitiesUseCase))
            .onIo()
            .toMain()
            .subscribe(inputQualities::castAndSet, Logger::e).addTo(
                compositeDisposable
            )
    }

    /**
     * The list's click: stores the chosen input quality (the row id is its ordinal), lowers the
     * stream and record-to-phone qualities that are above it, reconnects the inputs with it and
     * then marks the chosen row.
     */
    fun updateInputQuality(item: InputQualityListItem) {
        val quality = VideoResolution.values()[item.id]
        val useCase = setInputQualityUseCase
        useCase.appSettingsRepository.setInputQuality(quality)
            .andThen(useCase.goLiveSettingsRepository.get().flatMapCompletable {
                useCase.goLiveSettingsRepository.saveSettings(it.copy(streamQuality = useCase.findMatchingState(it.streamQuality, quality)))
            })
            .andThen(useCase.recordSettingsRepository.get().flatMapCompletable {
                useCase.recordSettingsRepository.setCaptureQuality(useCase.findMatchingState(it.recordToPhoneQuality, quality))
            })
            .andThen(Completable.fromAction(ApplyNewSettingsToInputs(useCase)))
            .onIoToMain()
            .doOnComplete { inputQualities.value?.let { items -> inputQualities.castAndSet(items.map { it.copy(selected = it.id == item.id) }) } }
            .subscribeSafely()
            .addTo(compositeDisposable)
    }
}
