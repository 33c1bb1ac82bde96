/*
 * Keeps the current crop settings in LiveData, fed from the app settings stream, and writes the
 * edited values back when asked to save.
 */
package com.ralvalix.multicam.settings.presentation.crop_settings

import androidx.lifecycle.LiveData
import com.ralvalix.ce.common_ui.presentation.BaseViewModel
import io.reactivex.rxkotlin.addTo
import unnamed.CropSettings
import unnamed.ObserveCropSettingsUseCase
import unnamed.ResetCropSettingsUseCase
import unnamed.UpdateCropSettingsUseCase
import unnamed.castAndSet
import androidx.lifecycle.MutableLiveData
import unnamed.onIoToMain

class CropSettingsViewModel(
    observeCropSettingsUseCase: ObserveCropSettingsUseCase,
    private val updateCropSettingsUseCase: UpdateCropSettingsUseCase,
    val resetCropSettingsUseCase: ResetCropSettingsUseCase
) : BaseViewModel() {

    /**
     * Created as MutableLiveData; it has no value until the settings stream first emits.
     */
    var cropSettings: LiveData<CropSettings> = MutableLiveData()

    init {
        val loadingSettingsDisposable = observeCropSettingsUseCase.appSettingsRepository
            .observeSettings()
            .map { it.cropSettings }
            .onIoToMain()
            .subscribe {
                // Each emission replaces the current value, including any edits that have not been
                // saved.
                cropSettings.castAndSet(it)
            }

        loadingSettingsDisposable.addTo(compositeDisposable)
    }

    fun saveCropSettings() {
        // The !! throws if nothing has been emitted yet, so saving only works once the first
        // settings have arrived.
        val cropSettings = this.cropSettings.value!!

        val updatingCurrentSettingsDisposable = updateCropSettingsUseCase.invoke(cropSettings)
            .onIoToMain()
            .subscribe()

        // Both subscriptions go into compositeDisposable from BaseViewModel.
        updatingCurrentSettingsDisposable.addTo(compositeDisposable)
    }
}
