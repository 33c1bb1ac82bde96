package com.ralvalix.multicam.settings.presentation.input

import androidx.lifecycle.LiveData
import com.ralvalix.ce.common_ui.presentation.BaseViewModel
import io.reactivex.rxkotlin.addTo
import unnamed.AppSettingsHolder
import unnamed.InputQualityListItem
import unnamed.LiveSessionDependencies
import unnamed.Logger
import unnamed.QualityOptionsMapper
import unnamed.castAndSet
import unnamed.eg
import unnamed.onIo
import unnamed.toMain

class InputQualityViewModel(
    getInputQualitiesUseCase: AppSettingsHolder,
    private val setInputQualityUseCase: LiveSessionDependencies
) : BaseViewModel() {

    val inputQualities : LiveData<List<InputQualityListItem>> = eg()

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
}
