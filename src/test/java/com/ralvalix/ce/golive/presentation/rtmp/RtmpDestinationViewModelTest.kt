/*
 * Checks the RTMP destination view model that Koin builds from a destination id. A saved
 * destination fills its fields, one-line URL mode joins the key into the URL, and an unknown id
 * gives an empty form in add mode. Each test first writes through the app's services on the io
 * scheduler and blocks. It then creates the view model with parametersOf and polls its LiveData
 * with awaitValue, since loads arrive on other threads.
 */
package com.ralvalix.ce.golive.presentation.rtmp

import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import testenv.awaitValue
import unnamed.AppSettingsRepository
import unnamed.GoLiveService
import unnamed.RtmpDestination
import unnamed.RtmpUiState

@RunWith(RobolectricTestRunner::class)
class RtmpDestinationViewModelTest {

    private val koin get() = GlobalContext.get()


    @Test
    fun aStoredDestinationOpensForEditingWithItsFields() {
        // saveDestination yields the new destination's id, and the view model is then built with
        // that id.
        val id = koin.get<GoLiveService>()
            .saveDestination(RtmpDestination(title = "Studio", rtmpUrl = "rtmp://127.0.0.1/live", streamKey = "secret"))
            .subscribeOn(Schedulers.io()).blockingGet()

        val viewModel = koin.get<RtmpDestinationViewModel> { parametersOf(id) }

        // Only the title is waited on, and the URL and key are read right after it, so they must
        // be set no later than the title.
        awaitValue("Studio") { viewModel.title.value }
        assertEquals("rtmp://127.0.0.1/live", viewModel.rtmpUrl.value)
        assertEquals("secret", viewModel.streamKey.value)
        // The id exists, so the form is not in add mode; one-line mode is never switched on in
        // this test, so isTwoLine stays false.
        assertEquals(RtmpUiState(isAddingDestination = false, isAuthBtnVisible = true, isTwoLine = false),
            awaitValue(true) { viewModel.uiState.value?.isAuthBtnVisible }.let { viewModel.uiState.value })
    }

    @Test
    fun inOneLineModeAStoredDestinationLoadedBeforeTheSettingsKeepsItsKeyInTheUrl() {
        val id = koin.get<GoLiveService>()
            .saveDestination(RtmpDestination(title = "Studio", rtmpUrl = "rtmp://127.0.0.1/live", streamKey = "secret"))
            .subscribeOn(Schedulers.io()).blockingGet()
        koin.get<AppSettingsRepository>().setOneLineRtmpUrlMode(true).subscribeOn(Schedulers.io()).blockingAwait()
        // One background thread: the destination's load, started first, lands before the settings read.
        val background = Executors.newSingleThreadExecutor()
        // Every Schedulers.io() call now runs on the one background thread, so work runs in the
        // order it was started; the reset in finally restores the normal scheduler for later
        // tests.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.from(background) }
        try {
            val viewModel = koin.get<RtmpDestinationViewModel> { parametersOf(id) }

            awaitValue(true, 10) { viewModel.uiState.value!!.let { it.isAuthBtnVisible && it.isTwoLine } }
            assertEquals("rtmp://127.0.0.1/live/secret" to true, viewModel.rtmpUrl.value to viewModel.uiState.value!!.isTwoLine)
            // getDestination still hands back the key on its own.
            assertEquals("secret", viewModel.getDestination().streamKey)
        } finally {
            RxJavaPlugins.reset()
            background.shutdown()
        }
    }

    @Test
    fun anUnknownIdOpensAnEmptyFormInAddModeAndTheOneLineUrlIsSplitAtItsLastSlash() {
        koin.get<AppSettingsRepository>().setOneLineRtmpUrlMode(true).subscribeOn(Schedulers.io()).blockingAwait()

        val viewModel = koin.get<RtmpDestinationViewModel> { parametersOf("no-such-id") }

        assertEquals(true, awaitValue(true) { viewModel.uiState.value?.isAddingDestination })
        awaitValue(true) { viewModel.uiState.value?.isTwoLine }
        viewModel.rtmpUrl.value = "rtmp://127.0.0.1/live/secret/"
        assertEquals("rtmp://127.0.0.1/live/" to "secret", viewModel.splitUrlAndKey())
        // buildFullUrl with true joins the URL and the key with one slash.
        assertEquals("rtmp://127.0.0.1/live/secret", viewModel.buildFullUrl(true, "rtmp://127.0.0.1/live", "secret"))
    }
}
