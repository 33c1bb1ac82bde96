/*
 * Tests CropSettingsViewModel through Koin: an edit written into its LiveData is saved, awaited in
 * the repository, and then shown by a view model resolved again. The reset test saves an edit,
 * resets through the repository held by ResetCropSettingsUseCase, and expects
 * DefaultSettingsCallable's values both in storage and on a new view model.
 */
package com.ralvalix.multicam.settings.presentation.crop_settings

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import unnamed.AppSettingsRepository
import unnamed.CropSettings
import unnamed.DefaultSettingsCallable
import unnamed.ResetCropSettingsUseCase
import testenv.awaitValue

@RunWith(RobolectricTestRunner::class)
class CropSettingsViewModelTest {

    private val koin get() = GlobalContext.get()

    /**
     * This waits until the view model has loaded settings and returns them, so edits start from
     * real stored values.
     */
    private fun loaded(viewModel: CropSettingsViewModel): CropSettings {
        awaitValue(true) { viewModel.cropSettings.value != null }
        return viewModel.cropSettings.value!!
    }

    /**
     * This polls until the view model shows the expected settings and then asserts, so a timeout
     * reports the last value seen.
     */
    private fun awaitShown(viewModel: CropSettingsViewModel, expected: CropSettings) =
        assertEquals(expected, awaitValue(expected) { viewModel.cropSettings.value })

    /** The save runs on the IO scheduler: a screen opened later reads what was stored by then. */
    private fun awaitStored(expected: CropSettings) = awaitValue(expected) { koin.get<AppSettingsRepository>().get().blockingGet().cropSettings }

    @Test
    fun anEditedCropSettingIsSavedAndShownAgain() {
        val viewModel = koin.get<CropSettingsViewModel>()
        val edited = loaded(viewModel).copy(maxZoom = 2.5f, slowTransition = 20f)
        (viewModel.cropSettings as androidx.lifecycle.MutableLiveData).value = edited
        viewModel.saveCropSettings()
        awaitStored(edited)

        // A view model resolved again from Koin must read the saved values.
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
        // blockingAwait() returns only after the reset completable finishes.
        repository.resetCropSettings().blockingAwait()
        // DefaultSettingsCallable.call() supplies the default crop settings that the reset must
        // store.
        awaitStored(DefaultSettingsCallable.call())

        awaitShown(koin.get<CropSettingsViewModel>(), DefaultSettingsCallable.call())
    }
}
