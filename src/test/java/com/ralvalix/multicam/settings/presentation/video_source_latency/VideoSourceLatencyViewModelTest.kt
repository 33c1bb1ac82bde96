package com.ralvalix.multicam.settings.presentation.video_source_latency

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import unnamed.AppSettingsRepository
import unnamed.DisplayConfig
import unnamed.UpdateLatencyConfigUseCase
import testenv.awaitValue

@RunWith(RobolectricTestRunner::class)
class VideoSourceLatencyViewModelTest {

    private fun awaitShown(viewModel: VideoSourceLatencyViewModel, expected: DisplayConfig) =
        assertEquals(expected, awaitValue(expected) { viewModel.latencyConfig.value })

    @Test
    fun aChosenLatencyIsSavedAndShownAgain() {
        val koin = GlobalContext.get()
        // The settings are loaded (as long before a person opens the screen), so the screen's own load cannot land after the choice.
        koin.get<AppSettingsRepository>().get().blockingGet()
        val viewModel = koin.get<VideoSourceLatencyViewModel>()
        awaitShown(viewModel, DisplayConfig.MEDIUM)

        // What the list's click handler does with the chosen row; the screen opened again shows it.
        koin.get<UpdateLatencyConfigUseCase>().appSettingsRepository.setLatencyConfig(DisplayConfig.LOW).blockingAwait()

        assertEquals(DisplayConfig.LOW, koin.get<AppSettingsRepository>().get().blockingGet().latencyConfig)
        awaitShown(koin.get<VideoSourceLatencyViewModel>(), DisplayConfig.LOW)
    }
}
