package com.ralvalix.multicam.settings.presentation.crop_settings

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import unnamed.AppSettingsRepository
import unnamed.CropSettings
import unnamed.DefaultSettingsCallable
import unnamed.ResetCropSettingsUseCase

@RunWith(RobolectricTestRunner::class)
class CropSettingsViewModelTest {

    private val koin get() = GlobalContext.get()

    private fun loaded(viewModel: CropSettingsViewModel): CropSettings {
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.cropSettings.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        return viewModel.cropSettings.value!!
    }

    private fun awaitShown(viewModel: CropSettingsViewModel, expected: CropSettings) {
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.cropSettings.value != expected && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        assertEquals(expected, viewModel.cropSettings.value)
    }

    /** The save runs on the IO scheduler: a screen opened later reads what was stored by then. */
    private fun awaitStored(expected: CropSettings) {
        val deadline = System.currentTimeMillis() + 10_000
        while (koin.get<AppSettingsRepository>().get().blockingGet().cropSettings != expected && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun anEditedCropSettingIsSavedAndShownAgain() {
        val viewModel = koin.get<CropSettingsViewModel>()
        val edited = loaded(viewModel).copy(maxZoom = 2.5f, slowTransition = 20f)
        (viewModel.cropSettings as androidx.lifecycle.MutableLiveData).value = edited
        viewModel.saveCropSettings()
        awaitStored(edited)

        awaitShown(koin.get<CropSettingsViewModel>(), edited)
        assertEquals(edited, koin.get<AppSettingsRepository>().get().blockingGet().cropSettings)
    }

    @Test
    fun resetRestoresTheDefaultCropSettings() {
        val viewModel = koin.get<CropSettingsViewModel>()
        val edited = loaded(viewModel).copy(fastTransition = 9f)
        (viewModel.cropSettings as androidx.lifecycle.MutableLiveData).value = edited
        viewModel.saveCropSettings()
        awaitStored(edited)

        val repository = koin.get<ResetCropSettingsUseCase>().repository
        repository.get().blockingGet()
        repository.resetCropSettings().blockingAwait()
        awaitStored(DefaultSettingsCallable.call())

        awaitShown(koin.get<CropSettingsViewModel>(), DefaultSettingsCallable.call())
    }
}
